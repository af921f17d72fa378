package com.torvazo.cloudtostudy.utils;

import com.torvazo.cloudtostudy.ui.base.MyApplication;

public class SDViewUtil {

    /**
     * dp 转 px
     */
    public static int dp2px(float dp) {
        float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
