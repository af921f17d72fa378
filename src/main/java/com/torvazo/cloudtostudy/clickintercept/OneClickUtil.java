/*
 * Throttles clicks for one method name by remembering when the last accepted click happened.
 */
package com.torvazo.cloudtostudy.clickintercept;

/**
 * 一个方法名的重复点击检查：距上次通过的点击不超过 1000ms 时 check() 返回 true（忽略本次）。
 */
public class OneClickUtil {
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private String methodName;
    private long lastClickTime = 0L;

    public OneClickUtil(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean check() {
        long currentTime = System.currentTimeMillis();
        // Ignored clicks leave lastClickTime unchanged, so after a pass at 5000 ms a click at 5800
        // is ignored and one at 6001 passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }
}
