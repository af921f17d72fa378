/*
 * List item click listener that passes an item click on to onItemNoDoubleClick only when more than
 * 1000 ms have passed since the last click it passed on. Every click that comes sooner is dropped.
 */
package com.torvazo.cloudtostudy.clickintercept;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/**
 * 用于防止点击了ListVeiw的Item，而跳转的界面，还没初始化完成，
 * 期间再点击项目的其他按键，造成bug，使用这行代码能判定两次点击的时间
 * 差，如果两次的时间差，小于某个值，就不再执行中间的两个方法，依次丢弃
 * 用户的多次点击.需要点击间隔时候时，根据需求修改延时
 *
 */

public abstract class OnListItemNoDoubleClick implements
        AdapterView.OnItemClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long mLastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The gap is measured from the last accepted click, so taps arriving every 600 ms pass
        // every second one: 0 and 1200 pass, 600 does not.
        if (currentTime - mLastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTime = currentTime;
            onItemNoDoubleClick(adapterView, view, i, l);
        }
    }

    public abstract void onItemNoDoubleClick(AdapterView<?> adapterView, View view, int i,
                                             long l);
}
