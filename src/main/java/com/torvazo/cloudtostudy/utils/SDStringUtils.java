/*
 * Text helpers that escape strings and that read or test the text of a TextView; a null view
 * counts as empty text.
 */
package com.torvazo.cloudtostudy.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SDStringUtils {
	/**
	 * -->转移字符替换 replaceAll("\\\"", "\\\\\"")<br/>
	 * -->制表符 回车 换行 \\t \\r \\n
	 */
	public static String replaceBlank(String str)
	{
		AppLog.instance().d(str);
		String strNoBlankZero = "";
		if (str != null)
		{
			// Removes real tab, CR and LF characters, the two-character sequences \t, \r and \n,
			// and each pair of backslashes. Null input yields an empty string.
			Pattern p = Pattern
					.compile("\t|\r|\n|\\\\t|\\\\r|\\\\n|\\\\\\\\");
			Matcher m = p.matcher(str);
			strNoBlankZero = m.replaceAll("");
		}
		// Then a backslash is put in front of every double quote, so a"b becomes a\"b.
		return strNoBlankZero.replaceAll("\\\"", "\\\\\"");
	}
	/**
	 * 获得textView的文本
	 * @return 返回一个String类型的文本
	 * 如果为空返回一个空的String类
	 */
	public static String getText(TextView textView)
	{
		if (textView != null)
		{
			return textView.getText().toString();
		}
		AppLog.instance().e("textView is null");
		return "";
	}
	/**
	 * 判断文本是否是空的
	 */
	public static boolean isEmpty(TextView textView)
	{
		return isEmpty(getText(textView));
	}

	/**
	 * 判断字符串是否是空的
	 */
	public static boolean isEmpty(String content)
	{
		return TextUtils.isEmpty(content);
	}

	/**
	 * 判断文本长度是否和想要的一样
	 * @param length 想要的长度
	 */
	public static boolean isEqualLength(TextView textView, int length)
	{
		return isEqualLength(getText(textView), length);
	}

	/**
	 * 判断文本长度是否和想要的一样
	 * @param length 想要的长度
	 */
	public static boolean isEqualLength(String content, int length)
	{
		// Empty text returns false even when the wanted length is 0.
		if (isEmpty(content))
		{
			return false;
		}
		if (content.length() == length)
		{
			return true;
		}
		return false;
	}
}
