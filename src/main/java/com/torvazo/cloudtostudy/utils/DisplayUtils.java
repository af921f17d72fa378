/*
 * Converts dp to pixels using the display density of the application context.
 */
package com.torvazo.cloudtostudy.utils;

import com.torvazo.cloudtostudy.ui.base.MyApplication;

public class DisplayUtils {

    /**
     * dp 转 px
     */
    public static int dip2px(float dpValue) {
        float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, so 3 dp at density 1.5 is 4.5 +
        // 0.5 and gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
