/*
 * A single-method callback, so an adapter can send every tap inside a row to one handler.
 */
package com.torvazo.cloudtostudy.ui.base.adapter.callback;

import android.view.View;

import com.torvazo.cloudtostudy.ui.base.adapter.ViewHolder;

/**
 * ViewHolder 中控件点击的回调：被点的控件、条目位置和该条目的 ViewHolder。
 */
public interface AdapterClickBack {
    void onClickBack(View v, int position, ViewHolder holder);
}
