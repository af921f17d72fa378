/*
 * Each setter first fetches the child through getView and then checks its type. A missing view, or
 * one of the wrong kind, is left untouched instead of throwing, and the holder is still returned.
 */
package com.torvazo.cloudtostudy.ui.base.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView 通用 ViewHolder。子控件按 id 缓存，设置方法都返回自身以便链式调用；
 * id 找不到的控件被跳过。
 */
@SuppressWarnings("unchecked")
public class ViewHolderZhy extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<View>();

    public ViewHolderZhy(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int viewId) {
        // Only views that were found are stored, so a missing id is looked up again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        // The cast is unchecked: if the caller's expected type differs from the real view, the
        // ClassCastException appears where the result is assigned.
        return (T) view;
    }

    public ViewHolderZhy setText(int viewId, CharSequence text) {
        View view = getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /**
     * Same as setText(viewId, text), with the arguments swapped.
     */
    public ViewHolderZhy setText(CharSequence text, int viewId) {
        return setText(viewId, text);
    }

    public ViewHolderZhy setTextColorRes(int viewId, int colorRes) {
        View view = getView(viewId);
        // The colour resource is resolved through the row's own context.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        }
        return this;
    }

    public ViewHolderZhy setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundResource(backgroundRes);
        }
        return this;
    }

    public ViewHolderZhy setImageRes(int res, int viewId) {
        View view = getView(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(res);
        }
        return this;
    }

    public ViewHolderZhy setVisible(boolean visible, int viewId) {
        View view = getView(viewId);
        if (view != null) {
            // Hiding uses GONE, so the view also gives up its space in the row.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ViewHolderZhy setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}
