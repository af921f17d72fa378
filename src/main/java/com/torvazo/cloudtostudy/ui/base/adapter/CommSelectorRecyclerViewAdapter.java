/*
 * Keeps the chosen items in a list beside the data and compares them with equals, so the selection
 * follows items, not positions.
 */
package com.torvazo.cloudtostudy.ui.base.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选择的 RecyclerView 适配器，选择规则与 SelectableAdapter 相同：点已选中的条目取消选中；
 * SINGLE 最多选中一条，MULTI 可选多条。每次选择变化后整表刷新，convert 中用 isSelected 绘制状态。
 */
public abstract class CommSelectorRecyclerViewAdapter<T> extends CommRecyclerViewAdapter<T> {

    public enum ESelectMode {
        SINGLE, MULTI
    }

    private List<T> mSelectedList = new ArrayList<T>();
    private ESelectMode mESelectMode;

    public CommSelectorRecyclerViewAdapter(Context context, int layoutId, List<T> datas, ESelectMode selectMode) {
        super(context, layoutId, datas);
        mESelectMode = selectMode;
    }

    public void doSelected(int position) {
        T item = getItem(position);
        if (item != null) {
            doSelected(item);
        }
    }

    public void doSelected(T item) {
        // Example in SINGLE: tapping A gives [A], tapping B clears and gives [B], and tapping B
        // again gives []. In MULTI, tapping A then B gives [A, B].
        if (mSelectedList.contains(item)) {
            mSelectedList.remove(item);
        } else {
            if (mESelectMode == ESelectMode.SINGLE) {
                mSelectedList.clear();
            }
            mSelectedList.add(item);
        }
        notifyDataSetChanged();
    }

    public boolean isSelected(int position) {
        T item = getItem(position);
        // Selection is decided by equality, so two equal items in the data both show as selected.
        return item != null && mSelectedList.contains(item);
    }

    /**
     * 第一个选中的条目，未选中时为 null
     */
    public T getSelected() {
        // In MULTI this is the earliest item that is still selected.
        return mSelectedList.isEmpty() ? null : mSelectedList.get(0);
    }

    /**
     * updateData leaves the selection as it was; this is the call that drops it when the data
     * changes.
     */
    public void selectClear() {
        mSelectedList.clear();
        notifyDataSetChanged();
    }
}
