package com.torvazo.cloudtostudy.ui.fragment.mine;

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

/**
 * 我的收藏: the content of MyCollectionActiivty. Like the question-bank lists beside it, it shows
 * String rows from getCeShiList in a ListView inside a RefreshContentViewGroup, starting on the
 * empty view. The ButterKnife-bound view fields are valid only between onCreateView and
 * onDestroyView.
 */
public class MyCollectionFragment extends BaseFragment {
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.refresh_content_view_group)
    RefreshContentViewGroup mRefreshContentViewGroup;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private CommListenerAdapter<String> mAdapter;
    // The question type chosen in the drawer filter.
    private String mShaiXuan;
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
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRefreshContentViewGroup.showView(RefreshContentViewGroup.EMPTY_STATUS);
        // A tap on the empty view loads the list.
        mRefreshContentViewGroup.setEmptyViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shows the list and replaces its rows with a fresh getCeShiList, the same sample rows for
     * every filter.
     */
    public void getData() {
        mRefreshContentViewGroup.showView(RefreshContentViewGroup.CONTENT_STATUS);
        mAdapter.update(getCeShiList());
    }

    public void setShaiXuan(String shaiXuan) {
        mShaiXuan = shaiXuan;
    }
}
