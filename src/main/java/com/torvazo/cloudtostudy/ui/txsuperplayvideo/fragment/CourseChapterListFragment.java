/*
 * Shows a course's chapters and sections in an expandable list and decides whether a tapped or
 * requested section may play. setData() asks the hosting activity, which must implement
 * CourseDetailHost, for data. A BusTxPlayListModel delivered to the subscriber fills the adapter
 * once and expands every group. When the model carries a chapter id, the subscriber finds that
 * section and plays it from its saved position. Taps, the adapter's play-next callback and
 * getNewRecording all go through playCourseVideo(group, child, time). That method checks the
 * account type and the section's rights, marks the section current in the adapter and hands it to
 * the host's playNewVideo.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arialyy.aria.core.download.DownloadEntity;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.CourseDetailHost;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.adapter.CourseChapterListExpandableListViewAdapter;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.BusLocalVideoPosition;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.BusTxPlayListModel;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChild;
import com.torvazo.cloudtostudy.utils.SDToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <pre>
 *     desc   : 章节列表
 * </pre>
 */

public class CourseChapterListFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; mExpandedListView is usable only between
     * the two.
     */
    Unbinder unbinder;
    @BindView(R.id.expanded_list_view)
    ExpandableListView mExpandedListView;

    private CourseChapterListExpandableListViewAdapter mAdapter;
    /**
     * Last model received from the event bus; getNewRecording reads its chapter lists, so a model
     * must have been stored before that call.
     */
    private BusTxPlayListModel model;
    private String msg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_chapter_list,container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Kept in a field because the click listener, the event subscriber and playCourseVideo all
        // read positions and children from it.
        mAdapter=new CourseChapterListExpandableListViewAdapter(mBaseActivity);
        mExpandedListView.setAdapter(mAdapter);
    }


    @Override
    protected void setListener() {
        super.setListener();
        mExpandedListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A free course lets any section play; otherwise only group 0, child 0 is open as
                // a preview, and every other tap shows the paid-chapter toast. Playback from a tap
                // always starts at time 0.
                if(mAdapter.isFree()){
                    playCourseVideo(groupPosition, childPosition,0);
                }else if (groupPosition == 0 && childPosition == 0) {
                    //试看视频通常是第一章第一小节
                    playCourseVideo(groupPosition, childPosition,0);
                } else {

                    SDToastUtils.showToast("付费章节暂时不能观看");
                }

                // Returning true marks the click as handled.
                return true;
            }
        });
        // 列表选择监听
        mAdapter.setPlayNextListener(new CourseChapterListExpandableListViewAdapter.PlayNextListener() {
            @Override
            public void playNext(TxPlayChild child, int groupPosition, int childPosition) {
                // The adapter's next-section callback goes through the same checks as a tap,
                // starting from time 0.
                playCourseVideo(groupPosition, childPosition,0);
            }
        });






    }

    @Override
    protected void setData() {
        super.setData();
        // 主动去向课程详情中获取相关数据
        ((CourseDetailHost) mBaseActivity).othersGetData();

    }
    // 通过事件公共读取相关参数
    @Subscribe
    public void setData(BusTxPlayListModel model) {
        this.model = model;
        // Without a title list there is nothing to show, so the model is stored but the list is
        // left untouched.
        if (model.getPlayTitleList() == null) {
            return;
        }

        // Only the first model with titles fills the list; later events still replace the stored
        // model but never repopulate the list or restart playback.
        if (mAdapter.getGroupCount() > 0) {
            return;
        }

        mAdapter.upData(model.getPlayTitleList(), model.getPlayTitleChildListMap());
        // Removing the group indicator and expanding every group shows all sections at once with
        // no arrow.
        mExpandedListView.setGroupIndicator(null);
        int groupCount=mAdapter.getGroupCount();
        for(int i=0;i<groupCount;i++){
            mExpandedListView.expandGroup(i);
        }

        // 存在录播课记录，自动播放
        if (!TextUtils.isEmpty(model.getChapterId())) {
            //代表有录播id   有值 的时候为回放而来    需要依照id   去找到相对应 的章节监听在那一个组所在那一项   进入组进入相对应项
            // 有一个结果展示出来
            int chapterCount = model.getPlayTitleList().size();
            // Searches group by group and section by section, and plays the first section whose
            // DownloadEntity section id equals the chapter id. For example, chapter id "42" found
            // at group 1, section 3 plays (1, 3) from the parsed watched time; if nothing matches,
            // the record-not-found toast follows.
            for (int i = 0; i < chapterCount; i++) {
                List<TxPlayChild> txPlayChildren = model.getPlayTitleChildListMap().get(model.getPlayTitleList().get(i));//取得当前组下的数据
                int sectionCount = txPlayChildren.size();
                for (int j = 0; j < sectionCount; j++) {
                   // Every child model must be a DownloadEntity, or this cast throws.
                   DownloadEntity downloadEntity= (DownloadEntity) txPlayChildren.get(j).getChildModel() ;

                    //判断是否存在  录播id   存在则播放
                    if (model.getChapterId().equals(downloadEntity.getSectionId())) {


                        // Integer.valueOf throws NumberFormatException if the watched time is not
                        // a whole number.
                        playCourseVideo(i, j, Integer.valueOf(model.getWatchedTime()));
                        return;
                    }
                }
            }
            SDToastUtils.showToast("记录不存在");

        }

    }

    /**
     * Plays the section whose id matches at watchedTime, using the same nested search as setData
     * but comparing the id's decimal string, e.g. 42 becomes "42".
     */
    public void getNewRecording(int id,int productId,int watchedTime) {
        Log.e("deId---------", model.getChapterId() + "");
        Log.e("watchtttt",  watchedTime+"");
        int chapterCount = model.getPlayTitleList().size();
        for (int i = 0; i < chapterCount; i++) {
            List<TxPlayChild> txPlayChildren = model.getPlayTitleChildListMap().get(model.getPlayTitleList().get(i));//取得当前组下的数据
            int sectionCount = txPlayChildren.size();
            for (int j = 0; j < sectionCount; j++) {
                DownloadEntity downloadEntity= (DownloadEntity) txPlayChildren.get(j).getChildModel() ;

                //判断是否存在  录播id  存在则播放
                if (String.valueOf(id).equals(downloadEntity.getSectionId())) {


                    playCourseVideo(i, j, watchedTime);
                }
            }
        }

    }

    @Subscribe
    public void busScorllTo(BusLocalVideoPosition eventBusBean) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Unregisters the adapter from the default EventBus before the fragment goes away.
        EventBus.getDefault().unregister(mAdapter);
        super.onDestroy();
    }

    /**
     * Gate for playback by list position; a section that passes is marked current in the adapter
     * before it is played.
     */
    public void playCourseVideo(int groupPosition, int childPosition,int watchedTime) {


        Log.e("playCourseVideo",groupPosition+"-----"+childPosition);

//      靠区分后台返回的接口 来判断是否是试用账号
        Log.e("账户类型---",ApiYzxInterface.getIsUser());
        // A trial account, where getIsUser() is "0", may play only group 0, and only when the
        // section exists and its rights flags allow it.
        if (ApiYzxInterface.getIsUser().equals("0")) {//试用账号
            // 只能查看第一章
            if(groupPosition>0){
                Toast.makeText(mBaseActivity, "您是试用账号，只能看第一章", Toast.LENGTH_SHORT).show();
            }else if(groupPosition==0){
                TxPlayChild playChild = mAdapter.getChild(groupPosition, childPosition);
                if (playChild == null) {
                    return;
                }
//                后台返回的样的判断其是否有观看的权限
                if(!playChild.isUserIsEfficacy().equals("true")){
                    Toast.makeText(mBaseActivity,"试用账号已过期",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!playChild.isPlay().equals("true")){
                    Toast.makeText(mBaseActivity,"此视频暂时不能播放",Toast.LENGTH_SHORT).show();
                    return;
                }
                mAdapter.chooseCurPosition(groupPosition, childPosition);

                playCourseVideo(playChild,watchedTime);

            }

        }else {//购买了课程的账号直接播放了
            //groupPosition 組的索引  childPosition 小节的索引  点击的小节对像
            TxPlayChild playChild = mAdapter.getChild(groupPosition, childPosition);
            if (playChild == null) {
                return;
            }

            // Paid accounts skip the rights flags and are only checked for a play URL.
            if (TextUtils.isEmpty(playChild.getPlayUrl())) {
                SDToastUtils.showToast("播放地址为空");
                return;
            }


            mAdapter.chooseCurPosition(groupPosition, childPosition);

            playCourseVideo(playChild,watchedTime);
        }
     
    }

    /**
     * Last check before playback: an empty URL shows a toast; otherwise the section and start time
     * go to the host activity's playNewVideo.
     */
    private void playCourseVideo(TxPlayChild playChild,int watchedTime) {
        if (TextUtils.isEmpty(playChild.getPlayUrl())) {
            SDToastUtils.showToast("播放地址为空");
            return;
        }

        ((CourseDetailHost) mBaseActivity).playNewVideo(playChild,watchedTime);
    }


}
