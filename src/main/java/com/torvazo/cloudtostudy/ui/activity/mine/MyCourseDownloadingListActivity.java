/*
 * Lists the child videos of one downloaded course and lets the user delete a selection of them,
 * while download events keep each row's state and progress current. initView reads the course
 * entity from the intent, builds the adapter from AriaUtils.getCourseChildList for that course id
 * and then registers the activity with Aria, whose callbacks all write into mAdapter. An edit
 * mode, toggled from the title bar, reveals a bottom bar with select-all and delete buttons. The
 * button labels themselves serve as the toggle state, so changing their text changes the logic.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.clickintercept.NoDoubleClick;
import com.torvazo.cloudtostudy.dialog.TitleSingleDialog;
import com.torvazo.cloudtostudy.ui.activity.download.AriaUtils;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.adapter.DownLoadingListViewAdapter;
import com.torvazo.cloudtostudy.utils.SDToastUtils;
import com.torvazo.cloudtostudy.utils.SDViewUtil;
import com.torvazo.cloudtostudy.utils.animator.SDAnimationUtil;
import com.torvazo.cloudtostudy.widgets.appview.RefreshContentViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MyCourseDownloadingListActivity extends BaseActivity {
    private static final String TAG = "DownloadingListActivity";
    /**
     * Intent extra key under which the caller must put a serializable DownloadEntity for the
     * course to show.
     */
    public static final String COURSE_ID = "MyCourseDownloadingListActivity_COURSE_ID";
    @BindView(R.id.refresh_content_view_group)
    RefreshContentViewGroup mRefreshContentViewGroup;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private DownLoadingListViewAdapter mAdapter;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.btn_ok)
    TextView mBtnOk;
    @BindView(R.id.btn_choose_all)
    TextView mBtnChooseAll;
    /**
     * Course entity from the intent; only its course id is used, to pick which child entries are
     * listed.
     */
    private DownloadEntity mTitleEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_downloading_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View view) {
        // If the extra is absent the activity closes at once, and nothing below runs, including
        // adapter creation and Aria registration.
        mTitleEntity = (DownloadEntity) getIntent().getExtras().getSerializable(COURSE_ID);
        if (mTitleEntity == null) {
            finish();
            return;
        }
        setTitle("我的下载");
        mIncludeTitleSingle.setTVR("编辑");
        mIncludeTitleSingle.setTVR(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title text is the mode flag: "编辑" means not editing, so the click
                // expands the bottom bar from 0 to 45dp and enables row selection; any other text
                // collapses the bar, clears the selection and restores "编辑".
                if ("编辑".equals(mIncludeTitleSingle.getTVR())) {
                    SDAnimationUtil.changeViewHeightAnimatorStart(mLayoutBottom, 0, SDViewUtil.dp2px(45));
                    mIncludeTitleSingle.setTVR("取消");
                    if (mAdapter != null) mAdapter.setCanDelete(true);
                } else {
                    clickClear();
                    SDAnimationUtil.changeViewHeightAnimatorStart(mLayoutBottom, SDViewUtil.dp2px(45), 0);
                    mIncludeTitleSingle.setTVR("编辑");
                    if (mAdapter != null) mAdapter.setCanDelete(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Each selection change in a row goes through doSelect, so the delete button's count
        // follows the selected list, e.g. picking two rows shows "确定删除(2)".
        mAdapter = new DownLoadingListViewAdapter(this, AriaUtils.getCourseChildList(mTitleEntity.getCourseId()), R.layout.item_download_video_child) {
            @Override
            public void doSelect(DownloadEntity selectEntity) {
                super.doSelect(selectEntity);
                mBtnOk.setText("确定删除" + "(" + getSelectedList().size() +")");
            }
        };
        mListView.setAdapter(mAdapter);
        // Registered after mAdapter is assigned, since every download callback below calls into
        // the adapter.
        Aria.download(this).register();
    }

    /**
     * 全选
     */
    private void clickChooseAll(){
        mAdapter.selectAll();
        mBtnOk.setText("确定删除" + "(" + mAdapter.getSelectedList().size() +")");
    }
    /**
     * 清除
     */
    private void clickClear(){
        mAdapter.selectClear();
        mBtnOk.setText("确定删除" + "(" + 0 +")");
        mBtnChooseAll.setText("全选");
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.btn_choose_all, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_all:
                // Select-all also toggles by its label: "全选" selects every row, and any other
                // label clears the selection.
                if ("全选".equals(mBtnChooseAll.getText().toString())) {
                    clickChooseAll();
                    mBtnChooseAll.setText("取消全选");
                } else {
                    clickClear();
                    mBtnChooseAll.setText("全选");
                }
                break;
            case R.id.btn_ok:
                // An empty selection only shows a toast; the confirmation dialog appears only when
                // at least one row is selected.
                if (mAdapter.getSelectedList().size() > 0) {
                    new TitleSingleDialog(this).setTitle("提示").setContent("是否删除所选视频？").setConfirmDoubleClick(new NoDoubleClick() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // The button is disabled only while deleteCourseFileAll runs within
                            // this call and is re-enabled right after it returns.
                            mBtnOk.setEnabled(false);
                            deleteCourseFileAll();
                            mBtnOk.setEnabled(true);
                        }
                    }).show();
                } else {
                    SDToastUtils.showToast("请选择需要删除的视频");
                }
                break;
        }
    }

    /**
     * Deletes every selected entry through AriaUtils, then removes the same entries from the
     * adapter's data. removeAll must run before clickClear, which empties the selection it reads.
     * Example: with three rows and two selected, one row remains and the content view stays; with
     * all three selected the list ends empty and the empty view is shown.
     */
    private void deleteCourseFileAll() {
        List<DownloadEntity> list = mAdapter.getSelectedList();
        if (list != null) {
            for (DownloadEntity downloadEntity : list) {
                AriaUtils.deleteEntry(downloadEntity);
            }
        }
        mAdapter.getDatas().removeAll(mAdapter.getSelectedList());

        clickClear();
        // 2: empty view, 0: content view
        if (mAdapter.getDatas() == null || mAdapter.getDatas().size() == 0) {
            mRefreshContentViewGroup.showView(RefreshContentViewGroup.EMPTY_STATUS);
        } else {
            mRefreshContentViewGroup.showView(RefreshContentViewGroup.CONTENT_STATUS);
        }
    }


    @Download.onPre
    void onPre(DownloadTask task) {
        // Each state callback hands the task's entity to the adapter so the matching row shows the
        // new state.
        mAdapter.updateState(task.getEntity());
        Log.d(TAG, task.getTaskName() + ", " + task.getState());
    }

    @Download.onWait
    void onWait(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        Log.d(TAG, task.getTaskName() + ", " + task.getState());
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskResume
    void taskResume(DownloadTask task) {
        Log.d(TAG, task.getTaskName() + ", " + task.getState());
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        // Unlike the other callbacks, this one tolerates a null task.
        if (task != null) {
            mAdapter.updateState(task.getEntity());
        }
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskRunning
    void taskRunning(DownloadTask task) {
        // Running events update only the row's progress, not its state.
        mAdapter.setProgress(task.getEntity());
    }
}
