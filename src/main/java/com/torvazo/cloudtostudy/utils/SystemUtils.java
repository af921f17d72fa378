/*
 * Small static helpers for an Android screen: opening the phone dialer, reading trimmed text from
 * a view, lenient string-to-number parsing that falls back to a default instead of throwing, and
 * encoding a string for a URI. The methods are independent, except that call relies on strToNum to
 * clean the number before building the tel: URI.
 */
package com.torvazo.cloudtostudy.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtils {
    /**
     * Opens the dialer with the number filled in rather than placing the call; if the activity
     * cannot start, the stack trace is printed and a short toast is shown instead.
     */
    public static void call(String phoneNum, Activity context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                +strToNum(phoneNum)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try{
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context, "通话功能异常", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Deletes every character that is not an ASCII digit, so "+86 138-0000" becomes "861380000";
     * an input with no digits yields an empty string.
     */
    protected static String strToNum(String str) {
        Pattern pattern=Pattern.compile("[^0-9]");
        Matcher matcher=pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }
    public static double strToDouble(String str) {
        double num = 0;
        try {
            num = Double.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return num;
    }

    public static String getETContent(TextView textView) {
        if (null != textView) {
            return textView.getText().toString().trim();
        }
        return "";
    }
    public static long strToLong(String str) {
        long num = 0;
        try {
            num = Long.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Returns defaultValue when str is not a valid int, for example "12a" or a number beyond int
     * range.
     */
    public static int strToInt(String str, int defaultValue) {
        int num = defaultValue;
        try {
            num = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return num;
    }
    public static int strToInt(String str) {
        return strToInt(str, 0);
    }



    /**
     * Any "+" left by the encoder is rewritten to "%20"; any exception yields an empty string.
     */
    public static String strToEncoderURI(String str) {
        String result = "";
        try {
            result = URLEncoderURI.encode(str, "UTF-8");
            result = result.replaceAll("\\+", "%20");
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

}
