// Stand-in for Aria's com.arialyy.aria.util.CommonUtil: size formatting and Base64 decoding.
package com.arialyy.aria.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Locale;

public class CommonUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** 512 -> "512B", 1536 -> "1.50KB", 3145728 -> "3.00MB"; a negative size gives "0B". */
    public static String formatFileSize(double size) {
        if (size < 1024) {
            return (size < 0 ? 0 : (long) size) + UNITS[0];
        }
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, UNITS[unit]);
    }

    /** Decodes Base64 text to a UTF-8 string. */
    public static String decryptBASE64(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT), Charset.forName("UTF-8"));
    }
}
