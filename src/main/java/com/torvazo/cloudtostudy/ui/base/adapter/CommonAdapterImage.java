/*
 * Adapter that inflates a fresh row and a fresh ViewHolder on every getView call, ignoring
 * convertView, so no row state carries over between items. The holder gets this adapter as its
 * click callback. setEvent forwards to setListener with the row's position, then setViewData binds
 * the item.
 */
package com.torvazo.cloudtostudy.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torvazo.cloudtostudy.ui.base.adapter.callback.AdapterClickBack;

import java.util.List;

public abstract class CommonAdapterImage<T> extends CommonBaseAdapter<T>
        implements AdapterClickBack {

    private int mLayoutId;

    public CommonAdapterImage(Context context, List<T> data, int itemResId) {
        super(context, data);
        this.mLayoutId = itemResId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 每次都新建条目视图，不复用 convertView
        View itemView = mInflater.inflate(mLayoutId, parent, false);
        ViewHolder viewHolder = new ViewHolder(this, itemView);
        // Listeners are attached on every call and receive the position directly, since each row
        // view is new.
        setEvent(viewHolder, itemView, position);
        viewHolder.setPosition(position);
        T data = getItem(position);
        setViewData(viewHolder, data, position);
        return itemView;

    }

    protected void setEvent(ViewHolder viewHolder, View rootView, int position) {
        setListener(viewHolder, rootView, position);
    }

    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(null, convertView);
    }

    @Override
    public void appendStart(T adderBean) {
        super.appendStart(adderBean);
    }

    public abstract void setViewData(ViewHolder viewHolder, T data, int position);

    public abstract void setListener(ViewHolder holder, View itemView,
                                     int position);

}
