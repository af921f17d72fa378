/*
 * Shows a course's videos in an expandable list where tapping a child changes its selection, and
 * starts downloads for the selected items. setData() calls postBus(this), and the
 * BusTxPlayListModel subscriber fills the adapter the first time and expands every group; later
 * deliveries only refresh it. The choose-all button switches between selecting and clearing
 * everything. The download button checks the selection, then either downloads through AriaUtils or
 * shows a non-WiFi consent dialog.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.clickintercept.NoDoubleClick;
import com.torvazo.cloudtostudy.dialog.TitleSingleDialog;
import com.torvazo.cloudtostudy.ui.activity.download.AriaUtils;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.adapter.CourseVideoDownloadExpandableListViewAdapter;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.BusTxPlayListModel;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChild;
import com.torvazo.cloudtostudy.utils.SDToastUtils;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CourseVideoDownloadActivity extends BaseActivity {

    @BindView(R.id.expanded_list_view)
    ExpandableListView mExpandedListView;
    @BindView(R.id.btn_tv_choose_all)
    TextView           mBtnTvChooseAll;

    /**
     * Matches the choose-all button label. It changes only on each tap of that button, not when
     * single items are selected.
     */
    private boolean isChooseAll = false;

    private CourseVideoDownloadExpandableListViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_course_video_download);
        // Binding comes after setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View rootView) {
        setTitle("课程下载");

        mAdapter = new CourseVideoDownloadExpandableListViewAdapter(this);
        mExpandedListView.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {

        //直接点击子item
        mExpandedListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Passes the selection change for this child to the adapter, which holds the
                // selection state.
                mAdapter.doSelect(groupPosition, childPosition);
                // Returning false reports the click as not handled to the list view.
                return false;
            }
        });
    }

    @Override
    protected void setData() {
        postBus(this);
    }

    @Subscribe
    public void setData(BusTxPlayListModel model) {
        // Once the adapter has groups, later bus events only refresh the views, and the lists in
        // the new model are not used.
        if (mAdapter.getGroupCount() > 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.upData(model.getPlayTitleList(), model.getPlayTitleChildListMap());

            // Removing the group indicator hides the expand arrows. The loop then opens every
            // group so all children show at once.
            mExpandedListView.setGroupIndicator(null);
            int groupCount = mAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                mExpandedListView.expandGroup(i);
            }
        }
    }

    @OnClick({ R.id.btn_tv_choose_all, R.id.btn_tv_download_start })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tv_choose_all:
                clickChooseAll();
                break;
            case R.id.btn_tv_download_start:
                startDownload();
                // Posts again even when startDownload returned early because of an empty selection
                // or an empty URL.
                postBus(this);
                break;
        }
    }


    //显示非WiFi下载提示dialog
    private void showDialog() {
        TitleSingleDialog titleSingleDialog = new TitleSingleDialog(this);

        titleSingleDialog.setTitle("提示")
                .setContent("当前网络非WiFi,是否下载？\n（选择确定以后，以后的下载操作将不再提示，可在设置中更改）")
                .setConfirmDoubleClick(new NoDoubleClick() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Saves the consent flag the dialog describes, then runs the same download and bus
                // post as the download button.
                SPUtils.setSPValues(2, SPKeyValuesUtils.SP_DOWNLOAD_WIFI_NO, true);
                startDownload();
                postBus(CourseVideoDownloadActivity.this);
            }
        }).show();
    }

    /**开始下载*/
    private void startDownload() {
        // Stops the whole batch with a toast if the selection is empty or any child has an empty
        // play URL. For example, with three items selected and the second URL empty, none are
        // downloaded.
        List<TxPlayChild> allCanDownloadChild = mAdapter.getAllCanDownloadChild();
        if (allCanDownloadChild.size() == 0) {
            SDToastUtils.showToast("请选择需要下载的视频");
            return;
        }
        int size = allCanDownloadChild.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.isEmpty(allCanDownloadChild.get(i).getPlayUrl())) {
                SDToastUtils.showToast("下载地址为空");
                return;
            }
        }

        //通过Aria方法来进行下载操作
        if (AriaUtils.isCanDownload()) {
            // The download starts only when AriaUtils allows it; otherwise the consent dialog
            // decides.
            AriaUtils.startDownload(allCanDownloadChild);
        } else {
            showDialog();
        }
    }

    /**选择全选，点击全选*/
    private void clickChooseAll() {
        // Each tap flips the flag, then selects all or clears all to match, and updates the label.
        isChooseAll = !isChooseAll;
        if (isChooseAll) {
            mAdapter.doSelectAll();
        } else {
            mAdapter.doSelectClear();
        }
        mBtnTvChooseAll.setText(isChooseAll ? "取消全选" : "全选");
    }
}
