/*
 * Click listener that forwards a click to onNoDoubleClick only when more than 1000 ms have passed
 * since the last forwarded click.
 */
package com.torvazo.cloudtostudy.clickintercept;

import android.view.View;

import java.util.Calendar;

/**
 * 用于防止按钮快速多次点击响应多次
 *
 */

public abstract class NoDoubleClick implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long mLastClickTime = 0L;

    @Override
    public void onClick(View v) {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks leave mLastClickTime unchanged, and its initial 0 lets the very first
        // click through.
        if (currentTime - mLastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTime = currentTime;
            onNoDoubleClick(v);
        }

    }

    protected abstract void onNoDoubleClick(View v);
}
