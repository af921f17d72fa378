package com.torvazo.cloudtostudy.utils;

public class SDViewUtil {

    /**
     * dp 转 px，同 DisplayUtils.dip2px
     */
    public static int dp2px(float dp) {
        return DisplayUtils.dip2px(dp);
    }
}
