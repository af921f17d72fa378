/*
 * Adapts a list of chapter titles and a map from each title to its videos into an expandable list.
 * Group rows show an expand icon, and child rows show a two-digit index, the title, the duration
 * and a highlight colour for the selected video. The chosen video is held in the public group and
 * child position fields: chooseCurPosition sets them, and chooseNext advances them and passes the
 * new video to a PlayNextListener. The constructor registers the adapter with the default
 * EventBus, so a BusTxPlayEnd post moves playback on when isFree is true, and a BusVideoIsFree
 * post updates isFree and redraws. upData must fill the data before the list asks for counts or
 * views.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.CourseDetailHost;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.BusTxPlayEnd;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.BusVideoIsFree;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChild;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayTitle;
import com.torvazo.cloudtostudy.utils.DateBindUtils;
import com.torvazo.cloudtostudy.utils.SDToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseChapterListExpandableListViewAdapter extends BaseExpandableListAdapter {

    private List<TxPlayTitle> list_data = new ArrayList<>();
    /**
     * Children of each chapter, looked up by the chapter object taken from list_data. Every title
     * in list_data must be a key here, or getChildrenCount and getChild meet a null list.
     */
    private Map<TxPlayTitle, List<TxPlayChild>> mStringListMap = new HashMap<>();
    private Context context;
    /**
     * Selected group and child, where -1 means nothing is selected. Both are public, and
     * isSelectorItem reads them when rows are drawn.
     */
    public int mChooseGroupPosition = -1;
    public int mChooseChildPosition = -1;
    private long mCurrentTime;
    private PlayNextListener mPlayNextListener;
    /**
     * Starts true and is overwritten in the constructor from the host. When false, receiveBus
     * ignores play-end events and the first video of the first chapter shows the see-video button.
     */
    private boolean isFree  = true ;  //是否是可以观看视频的
    public boolean isFree(){
        return isFree ;
    }
    /**
     * EventBus delivers this after the constructor registers the adapter, and the redraw makes the
     * see-video button follow the new value.
     */
    @Subscribe
    public void setVideoIsFree(BusVideoIsFree model){
          isFree = model.isFree() ;
          notifyDataSetChanged();
    }
    /**
     * Unlike setVideoIsFree, this does not call notifyDataSetChanged, so rows keep their old
     * button state until the next redraw.
     */
    public void  setFree(boolean free){
        this.isFree = free ;
    }
    public CourseChapterListExpandableListViewAdapter(Context context) {
        this.context = context;
        // The context is the detail screen hosting the chapter list.
        isFree = ((CourseDetailHost)context).getIsFree().isFree() ;
        // Registration lets the two @Subscribe methods below receive posts on the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getGroupCount() {
        return list_data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Log.e("childcount--",mStringListMap.get(list_data.get(0)).size()+"");
        return mStringListMap.get(list_data.get(groupPosition)).size();
    }

    /**
     * Returns the number of videos in the first chapter only, whatever chapters follow.
     */
    public int  getChildCount(){
         return mStringListMap.get(list_data.get(0)).size();
    }
    @Override
    public TxPlayTitle getGroup(int groupPosition) {
        if (list_data == null || list_data.size() == 0) {
            return null;
        }
        // Positions at or past the end give null rather than an exception.
        return groupPosition < getGroupCount() ? list_data.get(groupPosition) : null;
    }

    @Override
    public TxPlayChild getChild(int groupPosition, int childPosition) {
        try {
            List<TxPlayChild> childlist = new ArrayList<>() ;
            for( Map.Entry<TxPlayTitle,List<TxPlayChild>> entry : mStringListMap.entrySet()){
                 List<TxPlayChild> list = entry.getValue() ;
                 childlist.addAll(list) ;
            }
            List<TxPlayTitle> grouplist = new ArrayList<>() ;
            for( Map.Entry<TxPlayTitle,List<TxPlayChild>> entry : mStringListMap.entrySet()){
                List<TxPlayChild> list = entry.getValue() ;
                grouplist.add(entry.getKey()) ;
            }

            for(int i = 0 ; i< grouplist.size() ;i++ ){
            }
            Log.e("这是childlist",grouplist.size()+"");
            // The returned video comes from this lookup alone. Any exception here, such as a child
            // index past the chapter's size, is printed and yields null.
            return mStringListMap.get(list_data.get(groupPosition)).get(childPosition) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public void getFristRecord(){
        List<TxPlayChild> grouplist = new ArrayList<>() ;
        for( Map.Entry<TxPlayTitle,List<TxPlayChild>> entry : mStringListMap.entrySet()){
            List<TxPlayChild> list = entry.getValue() ;
            grouplist.addAll(entry.getValue()) ;
        }

        for(int i = 0 ; i< grouplist.size() ;i++ ){

        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HolderGroup holderGroup;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expandable_group_course, null);
            holderGroup = new HolderGroup(convertView);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (HolderGroup) convertView.getTag();
        }
        // getGroup returns null when there are no chapters, so this line depends on the list
        // asking only for groups that exist.
        holderGroup.group_tv_title.setText(DateBindUtils.getStringWu(getGroup(groupPosition).getTitle()));
        // The close icon is shown while the group is expanded and the open icon while it is
        // collapsed.
        holderGroup.item_group_iv_status.setImageResource(isExpanded ? R.mipmap.ic_course_step_close
                : R.mipmap.ic_course_step_open);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderChild holderChild;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expandable_child_course, null);
            holderChild = new HolderChild(convertView);
            convertView.setTag(holderChild);
        } else {
            holderChild = (HolderChild) convertView.getTag();
        }
        // Visible only when isFree is false and the row is the first video of the first chapter.
        // Every other case uses INVISIBLE, so the button keeps its space.
        holderChild.btn_tv_see_video.setVisibility(isFree || groupPosition != 0 || childPosition !=0 ? View.INVISIBLE : View.VISIBLE); ;
        // The left-line layout's first child is hidden on a chapter's first row and its second
        // child on the last row, so the line pieces do not reach above the first row or below the
        // last.
        holderChild.mLeftLineLayout.getChildAt(0).setVisibility(childPosition == 0 ? View.GONE : View.VISIBLE);
        holderChild.mLeftLineLayout.getChildAt(1).setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        holderChild.child_tv_title.setText(getChild(groupPosition, childPosition).getTitle());
        holderChild.item_child_tv_des.setText("时长：" + getChild(groupPosition, childPosition).getVideoTime());
        // The index is one-based and zero-padded below ten: childPosition 0 gives "01", 8 gives
        // "09" and 9 gives "10".
        holderChild.item_child_tv_title_start.setText((childPosition + 1) >= 10 ? (childPosition + 1) + "" : ("0" + (childPosition + 1)));
        Log.e("groupposition-----",mChooseGroupPosition+"");
        Log.e("groupposition222-----",mChooseChildPosition+"");
        // In the "0" branch, rows after the first chapter are always grey and only the first
        // chapter can show the selection colour. In the other branch, every chapter highlights its
        // selected row.
        if(ApiYzxInterface.getIsUser().equals("0")){            //   试看
             if(groupPosition>0){
                 holderChild.child_tv_title.setTextColor(context.getResources().getColor(R.color.text_66));
                 holderChild.item_child_tv_title_start.setTextColor(context.getResources().getColor(R.color.text_66));
             }else{
                 holderChild.child_tv_title.setTextColor(context.getResources().getColor(isSelectorItem(groupPosition, childPosition)
                         ? R.color.app_main : R.color.text_66));
                 // Uses the same selection test as the title, written negated, so both texts take
                 // the main colour together.
                 holderChild.item_child_tv_title_start.setTextColor(context.getResources().getColor(!isSelectorItem(groupPosition, childPosition)
                         ?  R.color.text_66:R.color.app_main));
             }
         }else{                                         //  非试看
            holderChild.child_tv_title.setTextColor(context.getResources().getColor(isSelectorItem(groupPosition, childPosition)
                    ? R.color.app_main : R.color.text_66));
            holderChild.item_child_tv_title_start.setTextColor(context.getResources().getColor(!isSelectorItem(groupPosition, childPosition)
                    ? R.color.text_66 : R.color.app_main));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 选择指定位置
     *
     * @param groupPosition
     * @param childPosition
     */
    public void chooseCurPosition(int groupPosition, int childPosition) {
        // Stores the selection and redraws, but does not notify the PlayNextListener.
        this.mChooseGroupPosition = groupPosition;
        this.mChooseChildPosition = childPosition;
        notifyDataSetChanged();
    }

    private boolean isSelectorItem(int groupPosition, int childPosition) {
        return mChooseGroupPosition == groupPosition && mChooseChildPosition == childPosition;
    }

    /**
     * 选择下一个
     */
    public void chooseNext() {
        // Expects a selection made through chooseCurPosition, since getChildrenCount is called
        // with mChooseGroupPosition. With chapters of 3 and 2 videos, (0,1) moves to (0,2). From
        // (0,2) it goes through playNextGroup to (1,0), unless the user flag is "0", which shows a
        // toast and stays at (0,2). From (1,1) it only shows the all-played toast.
        if (mChooseChildPosition < getChildrenCount(mChooseGroupPosition) - 1) {
            mChooseChildPosition++;
        } else {
            if (mChooseGroupPosition < getGroupCount() - 1) {
                if(ApiYzxInterface.getIsUser().equals("0")) {
                        Toast.makeText(context, "试看已结束，请购买完整课程",Toast.LENGTH_SHORT).show();
                        return ;
                    }
                playNextGroup();
            }else {
                SDToastUtils.showToast("视频已经全部播放完成");
                return ;
            }

        }
        // The -1 check covers playNextGroup running past the last chapter, where the selection is
        // reset and nothing is played.
        if (mPlayNextListener != null && mChooseGroupPosition >= 0 && mChooseChildPosition >= 0) {
            mPlayNextListener.playNext(getChild(mChooseGroupPosition, mChooseChildPosition), mChooseGroupPosition, mChooseChildPosition);
        }
        Log.e("mchoosepotion",mChooseChildPosition+"");
    }

    /**
     * Calls itself again to skip empty chapters, so with chapters sized 2, 0 and 3 it moves from
     * chapter 0 to (2,0). Running past the last chapter resets both positions to -1 and shows a
     * toast.
     */
    private void playNextGroup() {
        mChooseGroupPosition++;
        if (mChooseGroupPosition < getGroupCount()) {
            if (getChildrenCount(mChooseGroupPosition) > 0) {
                mChooseChildPosition = 0;
            } else {
                playNextGroup();
            }
        } else {
            mChooseGroupPosition = -1;
            mChooseChildPosition = -1;
            SDToastUtils.showToast("视频已经全部播放完成");
        }
    }

    public void upData(List<TxPlayTitle> data, Map<TxPlayTitle,List<TxPlayChild>> positionMap) {
        // clear runs first, so input that fails the check below leaves the list empty instead of
        // holding the old data.
        clear();
        mCurrentTime = System.currentTimeMillis();
        // Accepts data only when both inputs are non-empty and have the same count: 3 titles with
        // a 3-entry map pass, while 3 titles with a 2-entry map are rejected. The map's keys are
        // not compared with the list.
        if (data != null && positionMap != null && data.size() > 0 && !positionMap.isEmpty() && data.size() == positionMap.size()) {
            list_data.addAll(data);
            mStringListMap.putAll(positionMap);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        list_data.clear();
        mStringListMap.clear();
        notifyDataSetChanged();
    }

    @Subscribe
    public void receiveBus(BusTxPlayEnd model) {
        // A finished video advances the selection only when isFree is true; otherwise the
        // selection stays where it is.
        if(isFree){
             chooseNext();
        }
    }

    /**
     * The host implements this to start the video chosen by chooseNext, and the positions passed
     * are the new selection.
     */
    public interface PlayNextListener {
        void playNext(TxPlayChild video, int groupPosition, int childPosition);
    }

    public void setPlayNextListener(PlayNextListener playNextListener) {
        this.mPlayNextListener = playNextListener;
    }

    /**
     * View holder stored in the row's tag, so recycled group rows skip the findViewById lookups.
     */
    class HolderGroup {
        TextView group_tv_title;
        ImageView item_group_iv_status;

        public HolderGroup(View view) {
            group_tv_title = view.findViewById(R.id.item_group_tv_title);
            item_group_iv_status = view.findViewById(R.id.item_group_iv_status);
        }
    }

    class HolderChild {
        TextView child_tv_title;
        TextView item_child_tv_title_start;
        TextView item_child_tv_des;
        TextView  btn_tv_see_video ;
        RelativeLayout mLeftLineLayout;

        public HolderChild(View view) {
            child_tv_title = view.findViewById(R.id.item_child_tv_title);
            item_child_tv_title_start = view.findViewById(R.id.item_child_tv_title_start);
            item_child_tv_des = view.findViewById(R.id.item_child_tv_des);
            btn_tv_see_video = view.findViewById(R.id.btn_tv_see_video);
            mLeftLineLayout = view.findViewById(R.id.layout_left_line);
        }
    }
}
