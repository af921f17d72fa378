/*
 * Adapter that tracks which items are selected, in single or multi mode, and refreshes rows after
 * every selection change. Selection is stored as item objects matched by equals, not as positions,
 * so isSelected(position) looks the item up through getItem. Like CommListenerAdapter, its holders
 * report clicks to this adapter, and setListener wires them once per inflated row.
 */
package com.torvazo.cloudtostudy.ui.base.adapter;

import android.content.Context;
import android.view.View;

import com.torvazo.cloudtostudy.ui.base.adapter.callback.AdapterClickBack;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableAdapter<T> extends CommonAdapter<T> implements
        AdapterClickBack {

    public enum ESelectMode {
        SINGLE, MULTI
    }

    private List<T> mSelectedList = new ArrayList<T>();
    private ESelectMode mESelectMode;

    public SelectableAdapter(Context context, List<T> data, int itemResId,
                             ESelectMode selectMode) {
        super(context, data, itemResId);
        this.mESelectMode = selectMode;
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

    public int getItemHeight(){
        return 0;
    }
    /**
     * Single mode only: multi mode throws NullPointerException. Selecting the already selected
     * item does nothing, so the current choice is never cleared by this method.
     */
    public void doSelectSingle(T item){
        if(mESelectMode == ESelectMode.MULTI){
            throw new NullPointerException("adapter doSelectSingle 仅限单选 必定选中一个的情况");
        }
        if(mSelectedList.contains(item)) { return; }
        switch (mESelectMode) {
            case SINGLE:
                mSelectedList.clear();
                mSelectedList.add(item);
                break;
            case MULTI:
                if (!mSelectedList.contains(item)) {
                    mSelectedList.add(item);
                } else {
                    mSelectedList.remove(item);
                }
                break;
        }
        notifyDataSetChanged();
    }
    /**
     * Toggles: an already selected item is deselected in either mode, so in single mode tapping
     * the current choice leaves nothing selected. Otherwise single mode replaces the selection and
     * multi mode adds to it.
     */
    public void doSelect(T item) {
        if(mSelectedList.contains(item)) {
            mSelectedList.remove(item);
            notifyDataSetChanged();
            return;
        }
        switch (mESelectMode) {
            case SINGLE:
                mSelectedList.clear();
                mSelectedList.add(item);
                break;
            case MULTI:
                if (!mSelectedList.contains(item)) {
                    mSelectedList.add(item);
                } else {
                    mSelectedList.remove(item);
                }
                break;
        }
        notifyDataSetChanged();
    }

    /**
     * Only multi mode acts, toggling each item in turn, so an item listed twice ends where it
     * started. Single mode changes nothing but still refreshes.
     */
    public void doSelect(List<T> items) {
        switch (mESelectMode) {
            case MULTI:

                for (int idx = 0, count = items.size(); idx < count; ++idx) {
                    if (!mSelectedList.contains(items.get(idx))) {
                        mSelectedList.add(items.get(idx));
                    } else {
                        mSelectedList.remove(items.get(idx));
                    }
                }
                break;
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the current data, so items added later start unselected.
     */
    public void selectAll() {
        mSelectedList.clear();
        if(mDatas != null){
            mSelectedList.addAll(mDatas);
        }
        notifyDataSetChanged();
    }

    public void selectClear() {
        mSelectedList.clear();
        notifyDataSetChanged();
    }

    public List<T> getSelectedList() {
        return mSelectedList;
    }

    /**
     * Gives the first entry of the selection list, or null when nothing is selected.
     */
    public T getSelected() {
        if (!mSelectedList.isEmpty()) {
            return mSelectedList.get(0);
        }

        return null;
    }

    public boolean isSelected(T item) {
        return mSelectedList.contains(item);
    }

    public boolean isSelected(int position) {
        return mSelectedList.contains(getItem(position));
    }

    /**
     * Index in the data of the first selected item; -1 when nothing is selected or that item is no
     * longer in the data, since indexOf gives -1.
     */
    public int getSelectedIndexOfDate() {
        if (!mSelectedList.isEmpty()) {
            return mDatas.indexOf(mSelectedList.get(0));
        }
        return -1;
    }

    public abstract void setListener(ViewHolder viewHolder, View rootView);

}
