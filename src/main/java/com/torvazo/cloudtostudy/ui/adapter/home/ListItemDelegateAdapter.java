/*
 * Sub-adapter for a list of items of one view type, adding edit operations that change the shared
 * list and then send the narrowest RecyclerView notification that fits: a whole-set change for
 * replacement, and ranged inserts, removes and changes for the rest. Every index-based operation
 * silently ignores positions outside the current list.
 */
package com.torvazo.cloudtostudy.ui.adapter.home;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public abstract class ListItemDelegateAdapter<T> extends BaseDelegateAdapter<T> {

    public ListItemDelegateAdapter(Context context, LayoutHelper layoutHelper,
                                   int layoutId, int viewType, List<T> datas) {
        super(context, layoutHelper, layoutId, viewType);
        if (datas != null) {
            // The items are copied into the adapter's own list, so later changes to the caller's
            // list do not show up without updateData.
            mDateList.addAll(datas);
        }
    }

    @Override
    public T getItem(int position) {
        T t = null;
        if (isPositionLegal(position)) {
            t = mDateList.get(position);
        }
        return t;
    }

    private void setData(List<T> datas) {
        mDateList.clear();
        if (datas != null && datas.size() > 0) {
            mDateList.addAll(datas);
        }
    }

    /**
     * 刷新显示数据
     *
     * @param datas 数据源
     */
    public void updateData(List<T> datas) {
        setData(datas);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        updateData(null);
    }

    /**
     * 添加一条新数据
     *
     * @param singleData 需要添加的数据
     */
    public void appendData(T singleData) {
        if (singleData != null) {
            mDateList.add(singleData);
            notifyItemInserted(mDateList.size() - 1);
        }
    }

    /**
     * 添加新数据
     *
     * @param datas 需要添加的数据源
     */
    public void appendData(List<T> datas) {
        if (datas == null) {
            return;
        }
        if (datas.isEmpty()) {
            return;
        }
        // The start is captured before adding: with 3 items and 2 new ones, this notifies an
        // insert of 2 rows at position 3.
        int positionStart = mDateList.size();
        int itemCount = datas.size();
        mDateList.addAll(datas);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * 移除数据
     *
     * @param single 需要删除的类型数据
     */
    public void removeData(T single) {
        if (single != null) {
            // indexOf returns -1 when no entry equals the item, which fails the range check, so
            // nothing is removed.
            int position = mDateList.indexOf(single);
            removeData(position);
        }
    }

    /**
     * 移除数据
     *
     * @param position 所在索引
     */
    public T removeData(int position) {
        T removedData = null;
        if (isPositionLegal(position)) {
            removedData = mDateList.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one shift up and are told to rebind with their new positions:
            // removing position 1 from 5 items leaves 4 and refreshes 3 rows starting at 1.
            if (position != getItemCount()) {
                notifyItemRangeChanged(position, getItemCount() - position);
            }
        }
        return removedData;
    }

    /**
     * 向指定索引插入数据
     *
     * @param position 索引
     */
    public void insertData(int position, T singleData) {
        // The position must already hold an item, so inserting at the end (position equal to size)
        // is rejected; appendData covers that case.
        if (singleData != null && isPositionLegal(position)) {
            mDateList.add(position, singleData);
            notifyItemInserted(position);
        }
    }

    /**
     * 向指定位置添加数据
     *
     * @param position 开始添加位置
     * @param datas    需要添加的数据源
     */
    public void insertData(int position, List<T> datas) {
        if (datas != null && !datas.isEmpty() && isPositionLegal(position)) {
            int itemCount = datas.size();
            mDateList.addAll(position, datas);
            notifyItemRangeInserted(position, itemCount);
        }
    }

    /**
     * 更新指定索引数据
     *
     * @param singleData 更新内容
     */
    public void updateData(int position, T singleData) {
        if (singleData != null && isPositionLegal(position)) {
            mDateList.set(position, singleData);
            notifyItemChanged(position);
        }
    }

    /**
     * 刷新某个数据
     */
    public void updateData(int position) {
        if (isPositionLegal(position)) {
            notifyItemChanged(position);
        }
    }

}
