/*
 * Base for vlayout sub-adapters that show one kind of row: the layout helper, layout id and view
 * type are fixed at construction, every position reports that one view type, and rows are bound by
 * passing the item at that position to the subclass's bindItemView. Subclasses decide what goes
 * into the shared data list.
 */
package com.torvazo.cloudtostudy.ui.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

// 基于BaseViewHolder的DelegateAdapter
public abstract class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {
    private int mLayoutId = -1;
    private int mViewTypeItem = -1;
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    protected List<T> mDateList = new ArrayList<>();

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int viewType) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mLayoutId = layoutId;
        mViewTypeItem = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the configured view type gets a holder; any other type yields null.
        if (viewType == mViewTypeItem) {
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T entity = getItem(position);
        // getItem gives null outside the list range, so such positions are left unbound.
        if (entity != null) {
            bindItemView(holder,entity,position);
        }
    }

    /**
     * 抽象方法，实现类来实现控件绑定，调取外部接口设置数据
     */
    public abstract void bindItemView(@NonNull BaseViewHolder helper, T data, int position);


    @Override
    public int getItemViewType(int position) {
        return mViewTypeItem;
    }

    protected boolean isPositionLegal(int position) {
        // The valid range is 0 up to size minus one; for a list of 3, positions 0, 1 and 2 pass
        // while 3 or -1 fail.
        return position >= 0 && position < mDateList.size();
    }

    @Override
    public int getItemCount() {
        return mDateList.size();
    }

    protected T getItem(int position) {
        T t = null;
        if (isPositionLegal(position)) {
            t = mDateList.get(position);
        }
        return t;
    }

}
