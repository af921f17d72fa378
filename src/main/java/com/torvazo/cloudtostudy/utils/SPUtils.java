/*
 * Reads and writes one private SharedPreferences file named by SPKeyValuesUtils.SP_NAME, which is
 * fetched from the application context on each call. The type code picks whether a String or a
 * boolean is stored.
 */
package com.torvazo.cloudtostudy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvazo.cloudtostudy.ui.base.MyApplication;

/**
 * SharedPreferences 读写。type 1 = String（不存在时为 ""），type 2 = boolean（不存在时为 false）
 */
public class SPUtils {

    private static SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences(SPKeyValuesUtils.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Any type other than 1 or 2 returns null, so callers have to cast the result to String or
     * Boolean according to the type they passed.
     */
    public static Object getSpValues(String key, int type) {
        switch (type) {
            case 1:
                return getSp().getString(key, "");
            case 2:
                return getSp().getBoolean(key, false);
            default:
                return null;
        }
    }

    /**
     * type 1 保存 value 的字符串形式（null 存为 ""），type 2 保存 boolean
     */
    public static void setSPValues(int type, String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        switch (type) {
            case 1:
                editor.putString(key, value == null ? "" : value.toString());
                break;
            case 2:
                // For type 2, value must be a non-null Boolean because it is cast and unboxed
                // here.
                editor.putBoolean(key, (Boolean) value);
                break;
            default:
                // An unknown type returns before commit, so nothing is written.
                return;
        }
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is ignored here.
        editor.commit();
    }
}
