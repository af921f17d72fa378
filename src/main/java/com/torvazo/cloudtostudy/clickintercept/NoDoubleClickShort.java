/*
 * Same gate as the 1000 ms listener, but with a 500 ms window before another click reaches
 * onNoDoubleClick.
 */
package com.torvazo.cloudtostudy.clickintercept;

import android.view.View;

import java.util.Calendar;

/**
 * 用于防止按钮快速多次点击响应多次
 *
 */

public abstract class NoDoubleClickShort implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long mLastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: clicks at t, t+400 and t+501 forward the first and third only, because the gap
        // is measured from the last accepted click.
        if (currentTime - mLastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
