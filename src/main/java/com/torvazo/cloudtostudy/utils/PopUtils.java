/*
 * Sets the alpha of an activity's whole window, which dims it behind a popup or brings it back.
 */
package com.torvazo.cloudtostudy.utils;

import android.app.Activity;
import android.view.WindowManager;

public class PopUtils {

    /**
     * 弹窗显示时调暗界面（alpha 小于 1），关闭时传 1 恢复
     */
    public static void setTransparency(Activity activity, float alpha) {
        // The attributes are read, changed and written back with setAttributes so that the window
        // applies the new alpha.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
