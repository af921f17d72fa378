/*
 * Base adapter whose rows report clicks back to the adapter itself. Each new ViewHolder gets this
 * adapter as its click callback, and setEvent, which CommonAdapter calls once per newly inflated
 * row, passes the holder to the subclass's setListener to attach listeners.
 */
package com.torvazo.cloudtostudy.ui.base.adapter;

import android.content.Context;
import android.view.View;

import com.torvazo.cloudtostudy.ui.base.adapter.callback.AdapterClickBack;

import java.util.List;

/**
 * 通用适配器 ---默认点击事件
 * <p>
 * ViewHolder 的点击事件回调到本适配器的 onClickBack
 */
public abstract class CommListenerAdapter<T> extends CommonAdapter<T> implements
        AdapterClickBack {

    public CommListenerAdapter(Context context, List<T> data, int itemResId) {
        super(context, data, itemResId);
    }

    @Override
    protected ViewHolder getViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder(this, convertView);
        return viewHolder;
    }

    @Override
    protected void setEvent(ViewHolder viewHolder, View rootView) {
        setListener(viewHolder, rootView);
    }

    public abstract void setListener(ViewHolder viewHolder, View rootView);

}
