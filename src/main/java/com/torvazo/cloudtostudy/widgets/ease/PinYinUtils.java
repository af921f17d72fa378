/*
 * Turns school names into lowercase toneless pinyin with pinyin4j and derives a one-letter index
 * from them. As a Comparator it orders schools by the pinyin of their initial letter.
 * setUserInitialLetter must run on a bean before compare or the adapter's search use it, because
 * those read the fields it sets.
 */
package com.torvazo.cloudtostudy.widgets.ease;

import android.text.TextUtils;
import android.util.Log;

import com.torvazo.cloudtostudy.model.SeeAllSchoolModel;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class PinYinUtils implements Comparator<SeeAllSchoolModel.ContentBean> {

	@Override
	public int compare(SeeAllSchoolModel.ContentBean o1, SeeAllSchoolModel.ContentBean o2) {
		String s1 = o1.getInitialLetter ();
		String s2 = o2.getInitialLetter ();
		// Throws on an empty initial letter; setUserInitialLetter always stores at least "#".
		String pinyinOne = getPingYin (s1.substring (0, 1));
		String pinyinTwo = getPingYin (s2.substring (0, 1));
		return pinyinOne.compareTo (pinyinTwo);
	}

	public static String getPingYin(String inputString) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat ();
		format.setCaseType (HanyuPinyinCaseType.LOWERCASE);
		format.setToneType (HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType (HanyuPinyinVCharType.WITH_V);
		// Characters in the common CJK range take their first pinyin reading, with ü written as v.
		// Other characters pass through, so "AB 1" gives "ab 1".
		char[] input = inputString.trim ().toCharArray ();
		String output = "";
		try {
			for (char curchar : input) {
				if (java.lang.Character.toString (curchar).matches (
						"[\\u4E00-\\u9FA5]+")) {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray (
							curchar, format);
					output += temp[0];
				} else
					output += java.lang.Character.toString (curchar);
			}
		} catch (Exception e) {
			Log.e ("Exception", e.toString ());
		}
		return output.toLowerCase ();
	}

	/**
	 * 设置首字母名称
	 */
	public static void setUserInitialLetter(SeeAllSchoolModel.ContentBean userModel) {
		String schoolNamePinYin = PinYinUtils.getPingYin (userModel.getSchoolName ());
		// A blank or whitespace-only name gives empty pinyin, and such schools are grouped under
		// "#".
		if (TextUtils.isEmpty (schoolNamePinYin)) {
			userModel.setSchoolNamePinYin ("#");
			userModel.setInitialLetter ("#");
		} else {
			userModel.setSchoolNamePinYin (schoolNamePinYin);
			// Pinyin "abc" gives initial letter "A".
			String initialLetter = schoolNamePinYin.substring (0, 1).toUpperCase ();
			userModel.setInitialLetter (initialLetter);
		}
	}

}
