/*
 * Formats epoch milliseconds as date and time text in the device's default time zone.
 */
package com.torvazo.cloudtostudy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SDDateUtil {

    /**
     * 毫秒转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String mil2yyyyMMddHHmmss(long mil) {
        // A new formatter is built on every call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(mil));
    }
}
