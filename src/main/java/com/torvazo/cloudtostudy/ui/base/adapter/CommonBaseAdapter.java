/*
 * Shared base for the list adapters: it keeps its own list of items and answers BaseAdapter's
 * count, item and id queries from it. Its edit methods change the list and then notify the
 * attached view. Subclasses read mDatas and mInflater in getView.
 */
package com.torvazo.cloudtostudy.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用基Adapter
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Filled by copying the caller's elements, so later changes to the caller's list do not show
     * here.
     */
    protected List<T> mDatas = new ArrayList<T>();
    protected LayoutInflater mInflater;

    /**
     * @param context 上下文
     * @param data    集合
     */
    public CommonBaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        if(data != null){
            this.mDatas.addAll(data);
        }

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions, such as -1, give null instead of throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 修改并更新数据源
     *
     * @param data
     */
    public void update(List<T> data) {
        mDatas.clear();
        if(data != null){
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void update(T data) {
        mDatas.clear();
        if(data != null){
            mDatas.add(data);
        }

        notifyDataSetChanged();
    }

    /**
     * 添加对象
     *
     * @param data
     */
    public void add(T data) {
        if(data != null){
            mDatas.add(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加对象集合
     *
     * @param data
     */
    public void add(List<T> data) {
        // Unlike add(T), a null list triggers no refresh.
        if(data != null){
            mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 第一个位置添加
     * @param data
     */
    public void appendStart(T data){
        if(data != null){
            // Skipped when an equal item (by equals) is already present, so that item is not moved
            // to the top.
            if(mDatas.contains(data)){
                return;
            }
            mDatas.add(0,data);
            notifyDataSetChanged();
        }
    }

    public void appendStart(List<T> data){
        if(data != null){
            // Equal entries are removed before the list is inserted at index 0, so items already
            // present move to the front instead of appearing twice.
            mDatas.removeAll(data);
            mDatas.removeAll(data);
            mDatas.addAll(0, data);
            notifyDataSetChanged();
        }
    }

    /**
     * 移除对象集合
     *
     * @param data
     */

    public void remove(List<T> data) {
        if(data != null){
            mDatas.removeAll(data);
            notifyDataSetChanged();
        }
    }

    public void removeOne(T data) {
        if(data != null){
            mDatas.remove(data);
            notifyDataSetChanged();
        }
    }

    public void removeEnd() {
        // On an empty list the index is -1 and ArrayList throws IndexOutOfBoundsException.
        mDatas.remove(getCount() - 1);
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetInvalidated();
    }

    public List<T> getDatas() {
        // Returns the live internal list; changes made through it are not followed by a notify
        // call.
        return mDatas;
    }
}
