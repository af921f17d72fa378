/*
 * Fragment that lists strings under a header view, with pull-to-refresh and pull-up load-more from
 * a SmartRefreshLayout. The RefreshContentViewGroup starts empty. Tapping its empty view shows the
 * content and replaces the adapter data with getCeShiList. Each load-more appends another
 * getCeShiList batch. Refresh only closes its indicator after a delay. Views are bound in
 * onCreateView and released in onDestroyView, so initView and setListener rely on that binding
 * having happened first.
 */
package com.torvazo.cloudtostudy.ui.fragment.questiondb;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;
import com.torvazo.cloudtostudy.ui.base.adapter.CommListenerAdapter;
import com.torvazo.cloudtostudy.ui.base.adapter.ViewHolder;
import com.torvazo.cloudtostudy.widgets.appview.RefreshContentViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class EveryDayTestFragment extends BaseFragment {
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.refresh_content_view_group)
    RefreshContentViewGroup mRefreshContentViewGroup;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private CommListenerAdapter<String> mAdapter;
    /**
     * Header inflated in initView and shown above the adapter rows.
     */
    private View mHeadView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_test_paper, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The adapter starts with null data, and its three callbacks have empty bodies.
        mAdapter = new CommListenerAdapter<String>(mBaseActivity, null, R.layout.item_list_every_test) {
            @Override
            public void setListener(ViewHolder viewHolder, View view) {

            }

            @Override
            public void setViewData(ViewHolder viewHolder, String s, int position) {

            }

            @Override
            public void onClickBack(View view, int position, ViewHolder pressedHolder) {

            }
        };

        // Inflated with a null parent, so the ListView assigns the header its own layout params
        // when it is added.
        mHeadView = LayoutInflater.from(mBaseActivity).inflate(R.layout.head_every_test_ac, null);
        // The header is added before setAdapter. On older platform versions, ListView accepts
        // headers only before an adapter is set.
        mListView.addHeaderView(mHeadView);
        mListView.setAdapter(mAdapter);
        // With auto load-more off, onLoadMore fires only when the user pulls up, not when the list
        // scrolls to its end.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRefreshContentViewGroup.showView(RefreshContentViewGroup.EMPTY_STATUS);
        mRefreshContentViewGroup.setEmptyViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshContentViewGroup.showView(RefreshContentViewGroup.CONTENT_STATUS);
                // update hands the adapter a new list in place of whatever it held.
                mAdapter.update(getCeShiList());
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only closes the refresh header after 1000 ms; the list data is not reloaded
                // here.
                mSmartRefreshLayout.finishRefresh(1000);
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // add appends rather than replaces, so every pull-up grows the list by one more
                // getCeShiList batch before the footer closes after 1000 ms.
                mAdapter.add(getCeShiList());
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void setData() {
        super.setData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. Listeners registered in setListener still reference them, so
        // they must not fire after this point.
        unbinder.unbind();
    }

    public void getData() {
    }

    public void setShaiXuan(String number) {
    }
}
