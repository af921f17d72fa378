/*
 * Inflates one row layout per holder and passes each bound row, with its item and position, to the
 * subclass's convert. Every data change goes through notifyDataSetChanged, so each visible row is
 * rebound rather than animated.
 */
package com.torvazo.cloudtostudy.ui.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：每个条目用同一个布局，子类在 convert 中绑定数据。
 * The adapter keeps its own list; the constructor and updateData copy the given elements.
 */
public abstract class CommRecyclerViewAdapter<T> extends RecyclerView.Adapter<ViewHolderZhy> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas = new ArrayList<T>();
    protected LayoutInflater mInflater;

    public CommRecyclerViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
        if (datas != null) {
            // Because the elements are copied, later changes to the caller's list do not show
            // until updateData is called.
            mDatas.addAll(datas);
        }
    }

    @NonNull
    @Override
    public ViewHolderZhy onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView add the row itself; the parent is still
        // used to size the row's layout parameters.
        return new ViewHolderZhy(mInflater.inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderZhy holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 越界返回 null
     */
    public T getItem(int position) {
        if (position < 0 || position >= mDatas.size()) {
            // Returns null instead of throwing, for example for -1 or for any position from size()
            // upward.
            return null;
        }
        return mDatas.get(position);
    }

    /**
     * 替换全部数据，null 表示清空
     */
    public void updateData(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 末尾追加一条
     */
    public void appendData(T data) {
        // Null items are ignored here, although the constructor and updateData copy nulls in as
        // given.
        if (data != null) {
            mDatas.add(data);
            notifyDataSetChanged();
        }
    }

    protected abstract void convert(ViewHolderZhy holder, T item, int position);
}
