/*
 * Turns possibly empty text into display text by replacing a null or empty value with a fallback,
 * either an empty string or "无".
 */
package com.torvazo.cloudtostudy.utils;

import android.text.TextUtils;

/**
 * 绑定到界面的文字：为空时显示默认值
 */
public class DateBindUtils {

    public static String getString(String value) {
        return getString(value, "");
    }

    public static String getString(String value, String defaultValue) {
        // TextUtils.isEmpty treats null and "" alike, so both give defaultValue, while a string of
        // spaces is returned as it is.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * 为空时显示"无"
     */
    public static String getStringWu(String value) {
        return getString(value, "无");
    }
}
