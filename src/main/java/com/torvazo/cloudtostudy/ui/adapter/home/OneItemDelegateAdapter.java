/*
 * Sub-adapter that holds at most one item, such as a section title; the constructor and updateData
 * replace the list contents, and passing null leaves it empty so the section shows no row.
 */
package com.torvazo.cloudtostudy.ui.adapter.home;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class OneItemDelegateAdapter<T> extends BaseDelegateAdapter<T> {
    public OneItemDelegateAdapter(Context context, LayoutHelper layoutHelper,
                                   int layoutId, T data, int viewType) {
        super(context, layoutHelper, layoutId, viewType);
        if (data != null) {
            mDateList.clear();
            mDateList.add(data);
        }
    }


    private void setData(T data) {
        mDateList.clear();
        if (data != null) {
            mDateList.add(data);
        }

    }
    /**
     * 刷新显示数据
     *
     * @param data 数据源
     */
    public void updateData(T data) {
        setData(data);
        notifyDataSetChanged();
    }
}
