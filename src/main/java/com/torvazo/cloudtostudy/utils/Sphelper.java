/*
 * Reads and writes single values in a named private SharedPreferences file. Each method first
 * rebinds the static sp to the file it is given, so no separate setup call is needed. Writes use
 * commit, which saves to disk before returning.
 */
package com.torvazo.cloudtostudy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Sphelper {
    private static SharedPreferences sp;

    public static void initial(Context context, String SPfile) {
        sp = context.getSharedPreferences(SPfile,
                Context.MODE_PRIVATE);

    }

    public static void save(Context context, String SPfile, String key,
                            Object value) {
        initial(context, SPfile);
        // Only String, Boolean, Integer, Float and Long values are stored; any other type, or
        // null, writes nothing.
        if (value instanceof String) {
            sp.edit().putString(key, (String) value).commit();
        } else if (value instanceof Boolean) {
            sp.edit().putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Integer) {
            sp.edit().putInt(key, (Integer) value).commit();
        } else if (value instanceof Float) {
            sp.edit().putFloat(key, (Float) value).commit();
        } else if (value instanceof Long) {
            sp.edit().putLong(key, (Long) value).commit();
        }
    }

    /**
     * A missing key reads as false here, 0 in getInt and an empty string in getString.
     */
    public static Boolean getBoolean(Context context, String SPfile, String key) {
        initial(context, SPfile);
        return sp.getBoolean(key, false);

    }

    public static String getString(Context context, String SPfile, String key) {
        initial(context, SPfile);
        return sp.getString(key, "");
    }

    public static int getInt(Context context, String SPfile, String key) {
        initial(context, SPfile);
        return sp.getInt(key, 0);

    }
    /**
     * Clears every key in the file but does not delete the file itself.
     */
    public static void removeFile(Context context, String SPfile){
        initial(context,SPfile);
        SharedPreferences.Editor editor=sp.edit();
        editor.clear();
        editor.commit();
    }

}
