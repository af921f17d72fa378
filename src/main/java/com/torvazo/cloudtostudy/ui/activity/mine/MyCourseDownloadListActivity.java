/*
 * Lists the downloaded courses that AriaUtils reports and switches between browse mode and delete
 * mode. The title's right-hand text toggles delete mode: it shows or hides the 45dp bottom bar and
 * flips mCanDelete. Each row reads this flag when it is redrawn, to animate its checkbox and
 * decide what a tap does. In browse mode a tap opens the course's download list. In delete mode a
 * tap toggles the row's selection. The bottom buttons select or clear all rows and delete the
 * selected ones after a confirmation dialog. The list reloads from AriaUtils on every onResume.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.download.DownloadEntity;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.clickintercept.NoDoubleClick;
import com.torvazo.cloudtostudy.dialog.TitleSingleDialog;
import com.torvazo.cloudtostudy.http.ApiUrl;
import com.torvazo.cloudtostudy.ui.activity.download.AriaUtils;
import com.torvazo.cloudtostudy.ui.activity.download.ListViewChildViewAnimUtils;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.ui.base.adapter.SelectableAdapter;
import com.torvazo.cloudtostudy.ui.base.adapter.ViewHolder;
import com.torvazo.cloudtostudy.utils.GlideUtils;
import com.torvazo.cloudtostudy.utils.SDToastUtils;
import com.torvazo.cloudtostudy.utils.SDViewUtil;
import com.torvazo.cloudtostudy.utils.animator.SDAnimationUtil;
import com.torvazo.cloudtostudy.widgets.appview.RefreshContentViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的下载课程列表
 *
 */
public class MyCourseDownloadListActivity extends BaseActivity {
    //------------根布局 开始------------
    @BindView(R.id.refresh_content_view_group)
    RefreshContentViewGroup mRefreshContentViewGroup;
    //------------根布局 结束------------

    //------------内容布局 开始------------
    @BindView(R.id.list_view)
    ListView mListView;
    //------------内容布局 结束------------

    //------------底部布局 开始------------
    @BindView(R.id.btn_choose_all)
    TextView mBtnChooseAll;
    /**
     * Shows the selected count, for example "确定删除(3)". Every change to the selection rewrites this
     * text.
     */
    @BindView(R.id.btn_ok)
    TextView mBtnOk;
    /**
     * Its height runs between 0 and 45dp as delete mode is entered or left.
     */
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    //------------底部布局 结束------------

    //------------数据 开始------------
    private SelectableAdapter<DownloadEntity> mAdapter;
    /**
     * True only in delete mode. Rows build an animation key from it as mCanDelete + "".
     */
    private boolean mCanDelete = false;
    //------------数据 结束------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_download_list);
        // Binding runs after setContentView so that the ids can be found in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View rootView) {
        setTitle("我的下载");
        // The title button's text is the only record of its state. The click handler compares it
        // with "编辑" to choose the branch, so this first text decides what the first tap does.
        mIncludeTitleSingle.setTVR("编辑");
        mIncludeTitleSingle.setTVR(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("编辑".equals(mIncludeTitleSingle.getTVR())) {
                    SDAnimationUtil.changeViewHeightAnimatorStart(mLayoutBottom, 0, SDViewUtil.dp2px(45.0F));
                    mIncludeTitleSingle.setTVR("取消");
                    mCanDelete = true;
                } else {
                    // The selection is cleared before delete mode is left, so no hidden selection
                    // is still there when delete mode is entered again.
                    clickClear();
                    SDAnimationUtil.changeViewHeightAnimatorStart(mLayoutBottom, SDViewUtil.dp2px(45.0F), 0);
                    mIncludeTitleSingle.setTVR("编辑");
                    mCanDelete = false;
                }
                // Redraws every visible row so that each one replays its checkbox width animation
                // for the new mode.
                mAdapter.notifyDataSetChanged();
            }
        });
        // 2 = empty view
        mRefreshContentViewGroup.showView(RefreshContentViewGroup.EMPTY_STATUS);
        // The empty view is shown until onResume has loaded the list.
        mRefreshContentViewGroup.setEmptyHint("暂无下载课程，赶快去下载吧~");

        // Refresh and load-more are turned off because the list comes only from local download
        // data.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);

        // The adapter starts with no data and allows more than one selection. onResume fills it.
        mAdapter = new SelectableAdapter<DownloadEntity>(this, null, R.layout.item_download_video_group, SelectableAdapter.ESelectMode.MULTI) {
            @Override
            public void setListener(ViewHolder holder, View convertView) {
                // The holder receives row taps and routes them to onClickBack with the row's
                // position.
                convertView.setOnClickListener(holder);
            }

            @Override
            public void setViewData(ViewHolder holder, DownloadEntity model, int position) {
                View view = holder.getView(R.id.item_iv_choose_status);
                // The animation helper is kept in the view's tag, so it is made once per row view
                // and reused when the row is recycled.
                ListViewChildViewAnimUtils childViewAnimUtils = (ListViewChildViewAnimUtils) view.getTag();
                if (childViewAnimUtils == null) {
                    childViewAnimUtils = new ListViewChildViewAnimUtils();
                    // The keys "true" and "false" match the string form of mCanDelete. For
                    // example, in delete mode "true" widens the checkbox from 0 to 20dp, and
                    // leaving that mode plays the reverse.
                    childViewAnimUtils.addAnimType("true", SDAnimationUtil.changeViewWidthAnimatorStart(view, 0, SDViewUtil.dp2px(20.0F)));
                    childViewAnimUtils.addAnimType("false", SDAnimationUtil.changeViewWidthAnimatorStart(view, SDViewUtil.dp2px(20.0F), 0));
                    view.setTag(childViewAnimUtils);
                }
                childViewAnimUtils.startAnim(mCanDelete + "");

                // The video count is the size of AriaUtils' child list for this course id. The
                // checkbox picture follows the row's selection.
                holder.setText(model.getCourseName(), R.id.item_tv_title)
                        .setText("共有" + AriaUtils.getCourseChildList(model.getCourseId()).size() + "个视频", R.id.item_tv_download_video_sum)
                        .setImageRes(isSelected(position)?R.mipmap.ic_big_download_video_choose_on:R.mipmap.ic_big_download_video_choose_off, R.id.item_iv_choose_status);
                GlideUtils.loadRoundImg(MyCourseDownloadListActivity.this, ApiUrl.BASE_YZX_IMG + "/file" + model.getCourseLogo(), holder.getView(R.id.item_iv_icon));
            }

            @Override
            public void onClickBack(View v, int position, ViewHolder holder) {
                // In delete mode a tap changes only the selection and the count on the button. It
                // does not open the course.
                if (mCanDelete) {
                    doSelect(getItem(position));
                    mBtnOk.setText("确定删除(" + getSelectedList().size() + ")");
                } else {
                    Bundle bundle = new Bundle();
                    // The whole DownloadEntity is passed, stored under the COURSE_ID key.
                    bundle.putSerializable(MyCourseDownloadingListActivity.COURSE_ID, getItem(position));
                    showActivity(MyCourseDownloadingListActivity.class, bundle);
                }
            }
        };

        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up downloads that were added or deleted on other screens.
        // The empty view appears when the count is 0 or less.
        mAdapter.update(AriaUtils.getCourseTitleList());
        // 2 = empty view, 0 = content view
        mRefreshContentViewGroup.showView(mAdapter.getCount() <= 0 ? RefreshContentViewGroup.EMPTY_STATUS : RefreshContentViewGroup.CONTENT_STATUS);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }

    private void clickChooseAll() {
        mAdapter.selectAll();
        mBtnOk.setText("确定删除(" + mAdapter.getSelectedList().size() + ")");
    }

    private void clickClear() {
        mAdapter.selectClear();
        // Resets both buttons' labels as well, so any caller of this method leaves the bottom bar
        // in its "nothing selected" state.
        mBtnOk.setText("确定删除(0)");
        mBtnChooseAll.setText("全选");
    }

    @OnClick({R.id.btn_choose_all, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_all:
                // The button's own label holds the toggle state: "全选" means nothing is fully
                // selected yet.
                if ("全选".equals(mBtnChooseAll.getText().toString())) {
                    clickChooseAll();
                    mBtnChooseAll.setText("取消全选");
                } else {
                    clickClear();
                    mBtnChooseAll.setText("全选");
                }
                break;
            case R.id.btn_ok:
                // With nothing selected, a toast is shown and no dialog opens.
                if (mAdapter.getSelectedList().size() <= 0) {
                    SDToastUtils.showToast("请选择需要删除的课程");
                    return;
                }
                new TitleSingleDialog(this)
                        .setTitle("提示")
                        .setContent("是否删除课程包含的所有文件？")
                        .setConfirmDoubleClick(new NoDoubleClick() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                mBtnOk.setEnabled(false);
                                deleteCourseFileAll();
                                mBtnOk.setEnabled(true);
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Runs in this order on purpose. The files are deleted and the rows removed while
     * getSelectedList still holds the chosen entities, and the selection is cleared only after
     * that. Clearing first would leave an empty list for both calls.
     */
    private void deleteCourseFileAll() {
        AriaUtils.deleteGroupByTitles(mAdapter.getSelectedList());
        mAdapter.remove(mAdapter.getSelectedList());
        clickClear();
        // If the data list is null or has no rows left, the empty view is shown. Otherwise the
        // content view is shown.
        if (mAdapter.getDatas() == null || mAdapter.getDatas().size() == 0) {
            mRefreshContentViewGroup.showView(RefreshContentViewGroup.EMPTY_STATUS);
        } else {
            mRefreshContentViewGroup.showView(RefreshContentViewGroup.CONTENT_STATUS);
        }
    }
}
