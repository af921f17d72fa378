/*
 * Shows a list of image strings in a grid through an adapter that is created on the first update
 * and reused afterwards. The whole view hides itself when the list is null or empty and shows
 * itself otherwise. Each update reaches the adapter through a posted Runnable, so the data arrives
 * after the current call returns.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.adapter.CommListenerAdapter;
import com.torvazo.cloudtostudy.ui.base.adapter.ViewHolder;
import com.torvazo.cloudtostudy.widgets.MyGridView;
import com.torvazo.cloudtostudy.widgets.SDAppView;

import java.util.List;

/**
 * 展示六张图的
 */
public class SixImgsView extends SDAppView {

    @BindView(R.id.c_child_grid_view)
    MyGridView mGridView;

    private CommListenerAdapter<String> mAdapter;

    public SixImgsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public SixImgsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public SixImgsView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.custom_six_imgs_view);
    }

    public void update(final List<String> dataList) {
        if (null == mAdapter) {
            // Created once with no data; each cell uses the item_grid_show_img layout, and every
            // later update reuses this adapter.
            mAdapter = new CommListenerAdapter<String>(getContext(), null, R.layout.item_grid_show_img) {
                @Override
                public void setViewData(ViewHolder holder, String data, int position) {

                }

                @Override
                public void setListener(ViewHolder holder, View view) {
                    // Each cell's view reports its clicks to its holder.
                    view.setOnClickListener(holder);
                }

                @Override
                public void onClickBack(View view, int position, ViewHolder holder) {
                }
            };
            mGridView.setAdapter(mAdapter);
        }

        // Visibility changes at once, while the adapter update runs later on the view's message
        // queue. For example, an empty list makes the view GONE now and hands the empty list to
        // the adapter afterwards.
        if (dataList == null || dataList.size() <= 0) {
            setVisibility(View.GONE);
            post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.update(dataList);
                }
            });
        } else {
            setVisibility(View.VISIBLE);
            post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.update(dataList);
                }
            });
        }

    }


}
