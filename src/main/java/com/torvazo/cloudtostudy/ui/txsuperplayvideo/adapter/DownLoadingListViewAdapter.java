/*
 * Lists Aria download tasks in a multi-select list built on SelectableAdapter, with course logo
 * and section title, and lets the user start, pause or open each one. The constructor and
 * updateState build a map from each entity's URL to its row index, and updateState and setProgress
 * use it to replace the stored entity; each then refreshes the whole list. Binding goes from
 * setViewData to handleProgress, which sets the choose-icon animation for delete mode, texts,
 * icons, progress and click handlers. Outside delete mode, tapping a row opens the course detail
 * screen for a completed task, stops a waiting or running one, and starts any other.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.inf.AbsEntity;
import com.arialyy.aria.util.CommonUtil;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.clickintercept.NoDoubleClick;
import com.torvazo.cloudtostudy.http.ApiUrl;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductPageModel;
import com.torvazo.cloudtostudy.ui.activity.download.AriaUtils;
import com.torvazo.cloudtostudy.ui.activity.download.ListViewChildViewAnimUtils;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.ui.base.adapter.SelectableAdapter;
import com.torvazo.cloudtostudy.ui.base.adapter.ViewHolder;
import com.torvazo.cloudtostudy.ui.base.adapter.ViewHolderZhy;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.LocalCourseDetailActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChildModel;
import com.torvazo.cloudtostudy.utils.AppLog;
import com.torvazo.cloudtostudy.utils.GlideUtils;
import com.torvazo.cloudtostudy.utils.SDToastUtils;
import com.torvazo.cloudtostudy.utils.SDViewUtil;
import com.torvazo.cloudtostudy.utils.animator.SDAnimationUtil;
import com.torvazo.cloudtostudy.widgets.HorizontalProgressBarWithNumber;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownLoadingListViewAdapter extends SelectableAdapter<DownloadEntity> {
    /**
     * Row index for each task, keyed by URL through getKey. It must match mDatas order and is
     * rebuilt in full after a removal.
     */
    private Map<String, Integer> mPositions = new ConcurrentHashMap<>();
    /**
     * Read on each bind for the choose-icon animation, and in the row click handler to choose
     * between selecting the row and acting on the task.
     */
    private boolean mCanDelete=false;

    public void setCanDelete(boolean canDelete){
        mCanDelete=canDelete;
        notifyDataSetChanged();
    }

    /**
     * A null list leaves the map empty, so later updates find -1 and are ignored. With duplicate
     * URLs, the last index wins.
     */
    public DownLoadingListViewAdapter(Context context, List<DownloadEntity> list,int layoutId) {
        super(context, list,layoutId, ESelectMode.MULTI);

        if (list != null) {
            int i = 0;
            for (DownloadEntity info : list) {
                mPositions.put(getKey(info), i);
                i++;
            }
        }
    }

    /**
     * A null entity maps to the empty key.
     */
    private String getKey(DownloadEntity info) {
        String key = "";
        if (info != null) {
            key = info.getUrl();
        }
        return key;
    }

    /**
     * A cancelled task is removed by matching getKey, so the stored instance goes even if the
     * incoming object differs. The map is then reindexed, for example [A,B,C] minus B gives {A:0,
     * C:1}. Any other state replaces the entity at its index.
     */
    public synchronized void updateState(DownloadEntity downloadEntity) {
        if (downloadEntity.getState() == DownloadEntity.STATE_CANCEL) {
            // 7为删除
            DownloadEntity reomveEntity=downloadEntity;
            for (DownloadEntity entity:mDatas){
                if(entity.getKey().equals(downloadEntity.getKey())){
                    reomveEntity=entity;
                    break;
                }
            }

            mDatas.remove(reomveEntity);
            mPositions.clear();
            int i = 0;
            for (DownloadEntity info : mDatas) {
                mPositions.put(getKey(info), i);
                i++;
            }
            notifyDataSetChanged();
            return;
        }
        int position = indexItem(getKey(downloadEntity));
        // Skips unknown tasks and indexes past the end of the list.
        if (position == -1 || position >= mDatas.size()) return;
        mDatas.set(position, downloadEntity);
        // There is no per-row refresh here, so every update redraws the whole list.
        notifyDataSetChanged();
    }

    public synchronized void setProgress(DownloadEntity downloadEntity) {
        // Looks the row up with the entity's own getKey value against the map's keys.
        int position = indexItem(downloadEntity.getKey());
        if (position == -1 || position >= mDatas.size()) return;

        mDatas.set(position, downloadEntity);
        notifyDataSetChanged();
    }

    /**
     * 某项数据在列表中位置
     *
     * @param key 任务 key
     * @return 索引信息
     */
    private synchronized int indexItem(String key) {
        // Linear scan over the keys. It returns -1 when nothing equals the given key.
        Set<String> set = mPositions.keySet();
        for (String string : set) {
            if (string.equals(key)) {
                return mPositions.get(string).intValue();
            }
        }
        return -1;
    }

    @Override
    public void onClickBack(View v, int pos, ViewHolder holder) {

    }

    @Override
    public void setListener(ViewHolder holder, View tv) {

    }

    /**
     * 速度更新
     */
    private void updateSpeed(ViewHolderZhy holder, AbsEntity entity) {
        // Percent comes from integer division, for example 300 of 1200 bytes gives 25. A zero size
        // gives 0, and a completed task shows 100.
        long currentProgress = entity.getCurrentProgress();
        long size = entity.getFileSize();
        int p =
                size == 0 ? 0 : (int) (currentProgress * 100 / size);
        holder.setText( covertCurrentSize(currentProgress) + "/" + CommonUtil.formatFileSize(size), R.id.item_tv_download_video_size)
                .setText(entity.getConvertSpeed(), R.id.item_tv_download_video_speed);

        HorizontalProgressBarWithNumber progressBar = holder.getView(R.id.item_view_progress);
        if (entity.isComplete()) {
            progressBar.setProgress(100);
        } else {
            progressBar.setProgress(p);
        }
    }

    /**
     * Draws one row. Both the delete-mode tap and the state-driven tap actions are set up here.
     */
    private void handleProgress(ViewHolder holder, DownloadEntity entity,final int position) {
        int state = entity.getState();
        entity.getFileName();
        switch (entity.getState()) {
            case DownloadEntity.STATE_COMPLETE:
                ((HorizontalProgressBarWithNumber) holder.getView(R.id.item_view_progress)).setProgress(100);
                break;
        }
        long currentProgress = entity.getCurrentProgress();
        long size = entity.getFileSize();
        int p = size == 0 ? 0 : (int) (currentProgress * 100 / size);

        View v = holder.getView(R.id.item_iv_choose_status);
        // The helper is cached on the view's tag, so a reused row view keeps the one built on its
        // first bind. Its keys "true" and "false" match the string form of mCanDelete.
        ListViewChildViewAnimUtils animViewUtils = (ListViewChildViewAnimUtils) v.getTag();
        if(null==animViewUtils){
            animViewUtils = new ListViewChildViewAnimUtils();
            animViewUtils.addAnimType("true", SDAnimationUtil.changeViewWidthAnimatorStart(v, 0, SDViewUtil.dp2px(20)));
            animViewUtils.addAnimType("false", SDAnimationUtil.changeViewWidthAnimatorStartEndGone(v, SDViewUtil.dp2px(20), 0));
            v.setTag(animViewUtils);
        }
        animViewUtils.startAnim(""+mCanDelete);

        // The logo URL is BASE_YZX_IMG, then "/file", then the stored logo path. With no logo, the
        // image is not loaded.
        if (!TextUtils.isEmpty(entity.getCourseLogo())){
            GlideUtils.loadRoundImg(mContext,ApiUrl.BASE_YZX_IMG+"/file"+entity.getCourseLogo(),holder.getView(R.id.item_iv_icon));
            Log.e("走的这","1");
        }

        // An empty section name leaves the title view's text as it was.
        if (!TextUtils.isEmpty(entity.getSectionName())){
            holder.setText(R.id.item_tv_title,entity.getSectionName());
            Log.e("走的这","2");
        }

        holder.setImageRes(isSelected(position)?R.mipmap.ic_big_download_video_choose_on:R.mipmap.ic_big_download_video_choose_off,R.id.item_iv_choose_status)
                .setOnClickListener(R.id.item_iv_download_status, new BtClickListener(entity))
                .setOnClickListener(R.id.layout_root, new NoDoubleClick() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Log.e("下载的数据",getItem(position).toString());
                        Log.e("下标",""+position);
                        if(mCanDelete){
                            doSelect(getItem(position));
                        } else {
                            // Uses the state captured when the row was bound, not the state at tap
                            // time.
                            switch (state) {
                                case DownloadEntity.STATE_COMPLETE:
                                    // 已完成的进入课程详情页面
                                    ProductPageModel.DataBean.ContentBean mBean = new ProductPageModel.DataBean.ContentBean();
                                    // The cover object is created first so that getCover below
                                    // returns it for setPath.
                                    mBean.setCover(new ProductPageModel.DataBean.ContentBean.CoverBean());
                                    // The stored record: a player opened earlier may have changed its lock.
                                    DownloadEntity model = Aria.download(mContext).getDownloadEntity(getItem(position).getKey());
                                    mBean.setId(model.getCourseId());
                                    mBean.setName(model.getCourseName());
                                    mBean.getCover().setPath(model.getCourseLogo());
                                    mBean.setEntity(model);
                                    ((BaseActivity) mContext).showActivity(LocalCourseDetailActivity.class, LocalCourseDetailActivity.COURSE_ID, mBean);
                                    break;
                                // A waiting task is stopped here, while the status button's
                                // listener starts it.
                                case DownloadEntity.STATE_WAIT:
                                case DownloadEntity.STATE_RUNNING:
                                    stop(entity);
                                    break;
                                default:
                                    start(entity);
                                    break;
                            }
                        }
                    }
                })
                .setImageRes((state==DownloadEntity.STATE_COMPLETE?R.mipmap.ic_download_finish:(state==DownloadEntity.STATE_RUNNING?R.mipmap.ic_download_pause:R.mipmap.ic_download_start)),R.id.item_iv_download_status)
                .setText(R.id.item_tv_download_video_size,covertCurrentSize(currentProgress) + "/" + CommonUtil.formatFileSize(size))
                .setText(R.id.item_tv_download_video_speed,entity.getConvertSpeed())
                .setVisible(entity.getState() != DownloadEntity.STATE_COMPLETE,R.id.item_tv_download_video_speed);
        ((HorizontalProgressBarWithNumber) holder.getView(R.id.item_view_progress)).setProgress(state == DownloadEntity.STATE_COMPLETE ? 100 : p);

    }

    /**
     * A negative byte count is shown as "0". Any other count is formatted as a file size.
     */
    private String covertCurrentSize(long size) {
        if (size < 0) {
            return "0";
        }
        return CommonUtil.formatFileSize(size);
    }

    @Override
    public void setViewData(ViewHolder holder, DownloadEntity entity, int position) {
        handleProgress(holder, entity, position);
    }

    /**
     * Holds the entity from the last bind, so the status button acts on the state the row was
     * drawn with.
     */
    private class BtClickListener implements View.OnClickListener {
        private DownloadEntity entity;

        BtClickListener(DownloadEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // States not listed, such as cancelled, do nothing on tap.
            switch (entity.getState()) {
                case DownloadEntity.STATE_WAIT:
                case DownloadEntity.STATE_OTHER:
                case DownloadEntity.STATE_FAIL:
                case DownloadEntity.STATE_PRE:
                case DownloadEntity.STATE_POST_PRE:
                case DownloadEntity.STATE_STOP:
                    start(entity);
                    break;
                case DownloadEntity.STATE_RUNNING:
                    stop(entity);
                    break;
                case DownloadEntity.STATE_COMPLETE:
                    AppLog.instance().d("任务已完成");
                    break;
            }
        }
    }

    /**
     * 取消任务
     *
     * @param entity DownloadEntity
     */
    private void cancel(AbsEntity entity) {
        // Task type 1 is a single download, 2 a group, and 3 FTP. Other types are ignored.
        switch (entity.getTaskType()) {

            case 1:
                Aria.download(getContext()).load((DownloadEntity) entity).cancel(true);
                break;
            case 2:
                Aria.download(getContext()).load((DownloadGroupEntity) entity).cancel(true);
                break;
            case 3:
                Aria.download(getContext()).loadFtp((DownloadEntity) entity).cancel(true);
                break;
        }
    }

    /**
     * 开始任务
     *
     * @param entity DownloadEntity
     */
    private void start(final DownloadEntity entity) {
        // Type 1 goes through AriaUtils wrapped in a TxPlayChildModel. Type 3 starts over FTP with
        // the GBK charset. Other types do nothing, so for them the row tap's default branch has no
        // effect.
        switch (entity.getTaskType()) {
            case 1:
                TxPlayChildModel model=new TxPlayChildModel();
                model.setChildModel(entity);
                AriaUtils.startDownload(model);
                break;
            case 3:
                Aria.download(getContext())
                        .loadFtp(entity)
                        .charSet("GBK")
                        .start();
                break;
        }
    }

    /**
     * 停止任务
     *
     * @param entity DownloadEntity
     */
    private void stop(AbsEntity entity) {
        long currentProgress = entity.getCurrentProgress();
        long size = entity.getFileSize();
        int p =
                size == 0 ? 0 : (int) (currentProgress * 100 / size);
        // Above 95 percent, for example 96 of 100 bytes, the stop is refused with a toast. At
        // exactly 95 it goes ahead.
        if (p > 95) {
            SDToastUtils.showToast("下载即将完成，请稍后");
            return;
        }
        switch (entity.getTaskType()) {
            case 1:
                Aria.download(getContext()).load((DownloadEntity) entity).stop();
                break;
            case 2:
                Aria.download(getContext()).loadGroup((DownloadGroupEntity) entity).stop();
                break;
            case 3:
                // FTP tasks are stopped with the same GBK charset they are started with.
                Aria.download(getContext()).loadFtp((DownloadEntity) entity).charSet("GBK").stop();
                break;
        }
    }

    private Context getContext() {
        return mContext;
    }


}
