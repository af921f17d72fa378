/*
 * Subclass of the library's PullToRefreshLayout that adds no behaviour and has only the
 * two-argument constructor that layout inflation calls.
 */
package com.torvazo.cloudtostudy.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

/**
 * 布局中使用的下拉刷新/上拉加载控件
 */
public class PullToRefreshLayoutRewrite extends PullToRefreshLayout {

    public PullToRefreshLayoutRewrite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
