/*
 * Lists watched-video records page by page. setData and pull-to-refresh reset mPagerNum to 1 and
 * call getVideoRecordList, and load-more advances mPagerNum. The callback then replaces the
 * adapter's rows for page 1 or appends them for later pages, and onBefore, onSuccess and onError
 * all read mPagerNum to tell these cases apart. Tapping a row opens CourseDetailActivity, and an
 * empty first page switches to an empty view whose tap retries.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.http.MyOkHttpCallBack;
import com.torvazo.cloudtostudy.model.yzxmodel.VideoRecordListModel;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.ui.base.adapter.CommListenerAdapter;
import com.torvazo.cloudtostudy.ui.base.adapter.ViewHolder;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.CourseDetailActivity;
import com.torvazo.cloudtostudy.utils.GlideUtils;
import com.torvazo.cloudtostudy.widgets.appview.RefreshContentViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Title: StudyRecordListActivity
 * <p>
 * Description:学习记录列表
 */
public class StudyRecordListActivity extends BaseActivity {
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.refresh_content_view_group)
    RefreshContentViewGroup mRefreshContentViewGroup;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private CommListenerAdapter<VideoRecordListModel.DataBean.ContentBean> mAdapter;
    // 当前加载页码
    private int mPagerNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_record_list);
        // Binding must come before setEmptyHint, because mRefreshContentViewGroup stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        mRefreshContentViewGroup.setEmptyHint("暂无学习历史，赶快去学习吧~");
    }

    @Override
    protected void initView(View rootView) {
        // Load-more then runs only when the user drags up, not automatically on reaching the
        // bottom.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        setTitle("学习历史");
        // Starts with no data; rows arrive later through update or add in getVideoRecordList.
        mAdapter = new CommListenerAdapter<VideoRecordListModel.DataBean.ContentBean>(this, null, R.layout.item_list_study_record_list) {

            @Override
            public void setListener(ViewHolder holder, View rootView) {
                rootView.setOnClickListener(holder);
            }

            @Override
            public void setViewData(ViewHolder holder, VideoRecordListModel.DataBean.ContentBean data, int position) {
                // The percent is watchedTime times 100 divided by lessonNum, and 0 when lessonNum
                // is 0, which avoids dividing by zero. For example, 30 over 60 gives 50, while 90
                // over 60 gives 150 and is shown as 100.
                long watchedRate = data.getLessonNum() == 0 ? 0 : (data.getWatchedTime() * 100 / data.getLessonNum());
                // 添加数据
                holder.setText(data.getChapterName(), R.id.item_tv_title)
                        .setText("学习至" + (watchedRate <= 100 ? watchedRate : 100) + "%", R.id.item_tv_progress);
                // 添加图片
                GlideUtils.loadRoundImg(StudyRecordListActivity.this, data.getCover().getPath(), holder.getView(R.id.item_iv_icon));
            }

            @Override
            public void onClickBack(View item, int position, ViewHolder holder) {
                // Passes the chapter and product ids as strings, along with the chapter name, the
                // cover's real path and the watched time, so the detail screen opens on the tapped
                // record.
                CourseDetailActivity.startCourseActivity(getItem(position).getProductChapterId() + "", StudyRecordListActivity.this, getItem(position).getProductId() + "", getItem(position).getChapterName(),
                        getItem(position).getCover().getRealPath(), true, getItem(position).getWatchedTime());
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshContentViewGroup.setEmptyViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches back to the content view before retrying the page that mPagerNum
                // currently names, which was 1 when the empty view was shown.
                mRefreshContentViewGroup.showView(RefreshContentViewGroup.CONTENT_STATUS);
                getVideoRecordList();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 makes onSuccess replace the list instead of appending to it.
                mPagerNum = 1;
                getVideoRecordList();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request, and its rows are appended in
                // onSuccess; a failed request steps it back.
                mPagerNum++;
                getVideoRecordList();
            }
        });
    }

    @Override
    protected void setData() {
        mPagerNum = 1;
        getVideoRecordList();
    }

    private void getVideoRecordList() {
        ApiYzxInterface.videoRecordList(this, mPagerNum + "", new MyOkHttpCallBack<VideoRecordListModel>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Page 1 requests (first load, pull-to-refresh, retry) show the loading indicator;
                // later pages hide it and rely on the refresh layout's footer.
                if (mPagerNum == 1) {
                    showLoading();
                } else {
                    hiddenLoading();
                }
            }

            @Override
            public void onSuccess(VideoRecordListModel response, int id) {
                // Content status is set first and is then replaced by the empty status when page 1
                // has no rows, so any success clears an earlier empty state.
                mRefreshContentViewGroup.showView(RefreshContentViewGroup.CONTENT_STATUS);
                if (mPagerNum == 1) {
                    if (response.getData().getContent() == null || response.getData().getContent().size() == 0) {
                        mRefreshContentViewGroup.showView(RefreshContentViewGroup.EMPTY_STATUS);
                        // The adapter is cleared as well, so a refresh that comes back empty
                        // leaves no stale rows behind the empty view.
                        mAdapter.clearData();
                    } else {
                        mAdapter.update(response.getData().getContent());
                    }
                } else {
                    mAdapter.add(response.getData().getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The page that failed is asked for again by the next load-more.
                if (mPagerNum > 1) {
                    mPagerNum--;
                }
            }

            @Override
            public void onFinished(int id) {
                // Both finish calls are made whichever gesture started the request, so neither
                // animation is left running.
                hiddenLoading();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }
}
