/*
 * Shows a list of course items inside a pull-to-refresh layout. onCreate sets the layout and binds
 * the list and refresh views. initView builds an adapter whose per-row callbacks are empty,
 * setData fills it from getCeShiList, and setListener makes both pull gestures end at once.
 * setData depends on initView having run first, because it uses the adapter created there.
 */
package com.torvazo.cloudtostudy.ui.activity.course;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.ui.base.adapter.CommListenerAdapter;
import com.torvazo.cloudtostudy.ui.base.adapter.ViewHolder;
import com.torvazo.cloudtostudy.utils.PullToRefreshLayoutRewrite;

/**
 * 课程列表
 */
public class CourseListActivity extends BaseActivity {
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.layout_pullto_refresh)
    PullToRefreshLayoutRewrite mLayoutPulltoRefresh;
    private CommListenerAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView, because binding looks up list_view and
        // layout_pullto_refresh in the inflated layout and throws if they are absent.
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View view) {
        setTitle("我的课程");
        // The adapter starts with null data, so rows come only from the update call in setData;
        // each row uses the vlayout_video_grid layout.
        mAdapter = new CommListenerAdapter<String>(this, null, R.layout.vlayout_video_grid) {
            @Override
            public void setViewData(ViewHolder holder, String item, int position) {

            }

            @Override
            public void setListener(ViewHolder holder, View itemView) {

            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {

            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void setData() {
        mAdapter.update(getCeShiList());
    }

    @Override
    protected void setListener() {
        mLayoutPulltoRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Both finish calls run for either gesture so that neither indicator stays
                // visible; no data is reloaded.
                mLayoutPulltoRefresh.finishRefresh();
                mLayoutPulltoRefresh.finishLoadMore();
            }

            @Override
            public void loadMore() {
                mLayoutPulltoRefresh.finishRefresh();
                mLayoutPulltoRefresh.finishLoadMore();
            }
        });
    }


}
