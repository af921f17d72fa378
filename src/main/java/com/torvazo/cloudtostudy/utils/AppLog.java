/*
 * Writes debug and error lines under the one tag AppLog, through a single shared instance that
 * holds no state.
 */
package com.torvazo.cloudtostudy.utils;

import android.util.Log;

import com.torvazo.cloudtostudy.BuildConfig;

/**
 * 调试日志，BuildConfig.isLogOpen 为 false 时不输出
 */
public class AppLog {
    private static final String TAG = "AppLog";
    private static final AppLog INSTANCE = new AppLog();

    public static AppLog instance() {
        return INSTANCE;
    }

    public void d(String msg) {
        if (BuildConfig.isLogOpen) {
            // String.valueOf turns a null message into the text null, so Log always receives a
            // string.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public void e(String msg) {
        if (BuildConfig.isLogOpen) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
