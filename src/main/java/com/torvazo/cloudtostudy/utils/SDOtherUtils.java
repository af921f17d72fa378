/*
 * Copies text to the system clipboard and keeps an EditText's numeric input within a set number of
 * decimal places and an upper bound. Each formatInputDecimal variant expects to be called from the
 * watcher's own callback, with that watcher passed in. Any edit made here detaches the watcher,
 * sets the text and reattaches it, so the rewrite does not fire the watcher again. The two shorter
 * overloads default to two decimals and to Double.MAX_VALUE. The variant that takes the bound as a
 * string writes that string back when it clips and raises a toast.
 */
package com.torvazo.cloudtostudy.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.torvazo.cloudtostudy.ui.base.MyApplication;

/**
 * <p><b>描述:</b> 其他方法工具类,和布局没有关系的</p>
 */
public class SDOtherUtils {
	/**
	 * 复制文本
	 */

	public static void copyText(String text) {
		try {
			// Clipboard access goes through the application context; any failure is printed and
			// swallowed, so the caller gets no signal.
			ClipboardManager c = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			c.setPrimaryClip(ClipData.newPlainText("Label", text));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 格式化让输入框只能输入小数点2位,最大值为double MaxValue这么大的数字
	 */
	public static void formatInputDecimal(Editable editable, EditText editText, TextWatcher aFwatcher) {
		formatInputDecimal(editable, editText, aFwatcher, 2, Double.MAX_VALUE);
	}

	/**
	 * 格式化让输入框只能输入小数点n位,最大值为double MaxValue这么大的数字
	 * @param **decimalNum 小数点位数
	 */
	public static void formatInputDecimal(Editable editable, EditText editText, TextWatcher aFwatcher, int decimalNum) {
		formatInputDecimal(editable, editText, aFwatcher, decimalNum, Double.MAX_VALUE);
	}

	/**
	 * 格式化让输入框只能输入小数点n位,最大值为maxValue这么大的数字
	 * @param **decimalNum 小数点位数
	 * @param **maxValue 输入框值的最大值
	 */
	public static void formatInputDecimal(Editable editable, EditText editText, TextWatcher aFwatcher, int decimalNum, double maxValue) {
		// A zero or negative bound throws before empty input is checked, so even an empty field
		// throws here.
		if (maxValue <= 0)
			throw new IndexOutOfBoundsException("最大值 只能为 正数");

		if (editable == null || TextUtils.isEmpty(editable.toString()))
			return;

		String inputNumStr = editable.toString();
		if (inputNumStr.contains(".")) {
			// Only the text after the first dot is trimmed: with decimalNum 2, "3.14159" becomes
			// "3.14". "12." splits into one part and is left alone.
			String[] strl = inputNumStr.split("\\.");
			if (strl.length >= 2 && strl[1].length() > decimalNum) {
				strl[1] = strl[1].substring(0, decimalNum);
				inputNumStr = strl[0] + "." + strl[1];
				editText.removeTextChangedListener(aFwatcher);
				editText.setText(inputNumStr);
				// Puts the cursor at the end of the shortened text.
				editText.setSelection(inputNumStr.length());
				editText.addTextChangedListener(aFwatcher);
			}
		}

		double inputValue = SystemUtils.strToDouble(inputNumStr);
		// A parsed value of exactly -1 replaces the text with 0.00. A value above the bound is
		// replaced with the bound written as a double, so a bound of 100 shows as "100.0".
		if (inputValue == -1) {
			editText.removeTextChangedListener(aFwatcher);
			editText.setText("0.00");
			editText.addTextChangedListener(aFwatcher);
		} else if (inputValue > maxValue) {
			editText.removeTextChangedListener(aFwatcher);
			editText.setText(maxValue + "");
			editText.addTextChangedListener(aFwatcher);
		}
	}

	/**
	 * 格式化让输入框只能输入小数点n位,最大值为maxValue这么大的数字
	 * @param **decimalNum 小数点位数
	 * @param **maxValue 输入框值的最大值
	 */
	public static void formatInputDecimal(Editable editable, EditText editText, TextWatcher jianTextWatch, int decimalNum, String maxValue) {
		double maxvalue = SystemUtils.strToDouble(maxValue);
		// Unlike the double overload, this one accepts a bound of zero.
		if (maxvalue < 0)
			throw new IndexOutOfBoundsException("最大值 只能为 非负数");

		if (editable == null || TextUtils.isEmpty(editable.toString()))
			return;

		String inputNumStr = editable.toString();
		if (inputNumStr.contains(".")) {
			String[] strl = inputNumStr.split("\\.");
			if (strl.length >= 2 && strl[1].length() > decimalNum) {
				strl[1] = strl[1].substring(0, decimalNum);
				inputNumStr = strl[0] + "." + strl[1];
				editText.removeTextChangedListener(jianTextWatch);
				editText.setText(inputNumStr);
				editText.setSelection(inputNumStr.length());
				editText.addTextChangedListener(jianTextWatch);
			}
		}

		double inputValue = SystemUtils.strToDouble(inputNumStr);
		if (inputValue == -1) {
			editText.removeTextChangedListener(jianTextWatch);
			editText.setText("0.00");
			editText.setSelection(3);
			editText.addTextChangedListener(jianTextWatch);
		} else if (inputValue > maxvalue) {
			editText.removeTextChangedListener(jianTextWatch);
			// The caller's bound string is written back as given, and the cursor is moved to its
			// end.
			editText.setText(maxValue);
			editText.setSelection(maxValue.length());
			SDToastUtils.showToast("剩余余额" + maxValue);
			editText.addTextChangedListener(jianTextWatch);
		}
	}

}
