/*
 * List adapter that inflates one layout per row and recycles rows through ViewHolder tags. getView
 * reuses a row's holder when the framework passes a convertView; otherwise it inflates the row,
 * builds the holder and wires events once. Every call then updates the position and binds the item
 * via setViewData.
 */
package com.torvazo.cloudtostudy.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class CommonAdapter<T> extends CommonBaseAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, List<T> data, int itemResId) {
        super(context, data);
        this.mLayoutId = itemResId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(mLayoutId, parent, false);
            viewHolder = getViewHolder(convertView);
            setEvent(viewHolder, convertView);
        }
        // Updated on every bind because a recycled holder still holds its previous row's position.
        viewHolder.setPosition(position);
        T data = getItem(position);
        setViewData(viewHolder, data, position);
        return convertView;
    }

    protected ViewHolder getViewHolder(View convertView) {
        return new ViewHolder(null, convertView);
    }

    protected void setEvent(ViewHolder viewHolder, View rootView) {

    }

    public abstract void setViewData(ViewHolder viewHolder, T data,int pos);

}
