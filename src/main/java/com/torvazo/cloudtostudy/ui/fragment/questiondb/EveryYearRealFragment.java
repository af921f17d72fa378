/*
 * Fragment that lists strings using the item_list_every_year_real row layout, inside a
 * RefreshContentViewGroup that starts in its empty state. Tapping the empty view switches to
 * content and passes getCeShiList to the adapter's update. Each row registers its item_btn_start
 * button with the row holder for click handling. Views are bound with ButterKnife in onCreateView
 * and unbound in onDestroyView.
 */
package com.torvazo.cloudtostudy.ui.fragment.questiondb;

import android.os.Bundle;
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

public class EveryYearRealFragment extends BaseFragment {
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.refresh_content_view_group)
    RefreshContentViewGroup mRefreshContentViewGroup;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private CommListenerAdapter<String> mAdapter;
    /**
     * Stored so that onDestroyView can release the binding made in onCreateView.
     */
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

        // The adapter starts with null data. Rows come from item_list_every_year_real, and
        // setViewData fills nothing.
        mAdapter = new CommListenerAdapter<String>(mBaseActivity, null, R.layout.item_list_every_year_real) {

            @Override
            public void setListener(ViewHolder viewHolder, View view) {
                // Registers each row's item_btn_start view with the holder's click handling;
                // onClickBack in this adapter has an empty body.
                viewHolder.setOnclickListener(R.id.item_btn_start);
            }

            @Override
            public void setViewData(ViewHolder viewHolder, String s, int position) {

            }

            @Override
            public void onClickBack(View view, int position, ViewHolder pressedHolder) {

            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Starts in the empty state regardless of adapter contents, so the list is hidden until
        // the empty view is tapped.
        mRefreshContentViewGroup.showView(RefreshContentViewGroup.EMPTY_STATUS);
        mRefreshContentViewGroup.setEmptyViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshContentViewGroup.showView(RefreshContentViewGroup.CONTENT_STATUS);
                // Every tap replaces the adapter data with a new getCeShiList result rather than
                // adding to it.
                mAdapter.update(getCeShiList());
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
        // Must follow the bind in onCreateView; a second unbind on the same binding throws.
        unbinder.unbind();
    }

    public void getData() {
    }

    public void setShaiXuan(String number) {
    }
}
