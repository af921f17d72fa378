/*
 * Backs a download picker that shows a chapter list and a title-to-videos map as expandable rows
 * with selection icons. The user's picks are kept in mSelectorMap, keyed by chapter position.
 * doSelect toggles one video, doSelectGroup toggles a whole chapter from the group's icon, and
 * doSelectAll and doSelectClear act on every chapter; each of them redraws the list. Videos whose
 * isLocalVideo is true cannot be toggled one by one, are drawn with their own icon, and are
 * dropped by getAllCanDownloadChild when it gathers the final picks.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChild;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayTitle;
import com.torvazo.cloudtostudy.utils.DateBindUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseVideoDownloadExpandableListViewAdapter extends BaseExpandableListAdapter {

    private List<TxPlayTitle> list_data = new ArrayList<>();
    private Map<TxPlayTitle, List<TxPlayChild>> mStringListMap = new HashMap<>();
    private Context context;
    /**
     * Highlight position, set from outside through these public fields; it only affects the title
     * colour.
     */
    public int mChooseGroupPosition = -1;
    public int mChooseChildPosition = -1;
    /**
     * Picked videos per chapter position. getSelectChildList creates entries lazily, so drawing
     * rows fills the map with empty lists. upData and clear leave it untouched, and only
     * doSelectAll and doSelectClear reset it.
     */
    private Map<Integer, List<TxPlayChild>> mSelectorMap = new HashMap<>();
    private long mCurrentTime;

    public CourseVideoDownloadExpandableListViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return list_data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each title in list_data must map to a list here, or this call throws.
        return mStringListMap.get(list_data.get(groupPosition)).size();
    }

    @Override
    public TxPlayTitle getGroup(int groupPosition) {
        if (list_data == null || list_data.size() == 0) {
            return null;
        }
        return groupPosition < getGroupCount() ? list_data.get(groupPosition) : null;
    }

    @Override
    public TxPlayChild getChild(int groupPosition, int childPosition) {
        try {
            // Any exception, such as an out-of-range index, is printed and gives null, and
            // getChildView checks for that null.
            return mStringListMap.get(list_data.get(groupPosition)).get(childPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HolderGroup holderGroup;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_download_expandable_group_course, null);
            holderGroup = new HolderGroup(convertView);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (HolderGroup) convertView.getTag();
        }

        // The listener is set again on every bind, so a recycled row toggles the chapter it now
        // shows, not the one it was created for.
        holderGroup.item_iv_choose_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSelectGroup(groupPosition);
            }
        });
        holderGroup.group_tv_title.setText(DateBindUtils.getStringWu(getGroup(groupPosition).getTitle()));
        // A chapter counts as picked when at least one of its videos is selected, not only when
        // all of them are.
        holderGroup.item_iv_choose_status.setImageResource(isSelectGroup(groupPosition) ? R.mipmap.ic_big_download_video_choose_on
                : R.mipmap.ic_big_download_video_choose_off);
        holderGroup.item_group_iv_status.setImageResource(isExpanded ? R.mipmap.ic_course_detail_chapter_list_close
                : R.mipmap.ic_course_detail_chapter_list_open);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderChild holderChild;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_download_expandable_child_course, null);
            holderChild = new HolderChild(convertView);
            convertView.setTag(holderChild);
        } else {
            holderChild = (HolderChild) convertView.getTag();
        }

        TxPlayChild playChild = getChild(groupPosition, childPosition);
        if (playChild != null) {
            holderChild.child_tv_title.setText(playChild.getTitle());
            holderChild.child_iv_download_status.setVisibility(playChild.isLocalVideo() ? View.VISIBLE : View.GONE);
            // Local videos always show the not-selectable icon, whatever the selection. Other
            // videos show the on or off icon depending on mSelectorMap.
            holderChild.child_iv_choose_status.setImageResource(playChild.isLocalVideo() ? R.mipmap.ic_small_download_video_choose_not : isSelectChild(groupPosition, childPosition) ? R.mipmap.ic_small_download_video_choose_on
                    : R.mipmap.ic_small_download_video_choose_off);
            holderChild.child_tv_title.setTextColor(context.getResources().getColor(isSelectorItem(groupPosition, childPosition) ? R.color.app_main : R.color.text_66));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private boolean isSelectorItem(int groupPosition, int childPosition) {
        return mChooseGroupPosition == groupPosition && mChooseChildPosition == childPosition;
    }

    public void upData(List<TxPlayTitle> data, Map<TxPlayTitle, List<TxPlayChild>> positionMap) {
        clear();
        mCurrentTime = System.currentTimeMillis();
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

    private boolean isSelectChild(int groupPosition, int childPosition) {
        List<TxPlayChild> videoList = getSelectChildList(groupPosition);
        if (videoList == null) {
            return false;
        }
        // List.contains compares with TxPlayChild.equals, so a match depends on how that class
        // defines equality.
        return videoList.contains(getChild(groupPosition, childPosition));
    }

    private boolean isSelectGroup(int groupPosition) {
        List<TxPlayChild> videoList = getSelectChildList(groupPosition);
        return videoList != null && !videoList.isEmpty();
    }

    public void doSelect(int groupPosition, int childPosition) {
        TxPlayChild vodTask = getChild(groupPosition, childPosition);
        // Local videos are ignored here, so doSelect never adds them to the selection.
        if (vodTask.isLocalVideo()) {
            return;
        }
        List<TxPlayChild> selectorVodTaskList = getSelectChildList(groupPosition);
        // Works as a toggle: a second call on the same video removes it again.
        if (selectorVodTaskList.contains(vodTask)) {
            selectorVodTaskList.remove(vodTask);
        } else {
            selectorVodTaskList.add(vodTask);
        }
        notifyDataSetChanged();
    }

    public void doSelectGroup(int groupPosition) {
        List<TxPlayChild> tasks = getSelectChildList(groupPosition);
        // The size comparison decides the toggle. With 4 videos and 2 picked, all 4 become picked;
        // with 4 of 4 picked, the chapter is cleared. Local videos are copied in as well, and
        // getAllCanDownloadChild filters them out later.
        if ((getChildrenCount(groupPosition) == tasks.size())) {
            tasks.clear();
        } else {
            tasks.clear();
            tasks.addAll(getGroupChilds(groupPosition));
        }
        notifyDataSetChanged();
    }

    public void doSelectAll() {
        mSelectorMap.clear();
        int groupCount = getGroupCount();
        for (int index = 0; index < groupCount; index++) {
            // A fresh list for each chapter, so later toggles change the selection and not the
            // chapter's own list in mStringListMap.
            List<TxPlayChild> childs = new ArrayList<>();
            childs.addAll(getGroupChilds(index));
            mSelectorMap.put(index, childs);
        }
        notifyDataSetChanged();
    }

    public void doSelectClear() {
        mSelectorMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Results follow mSelectorMap's iteration order, not chapter order.
     */
    public List<TxPlayChild> getAllCanDownloadChild() {
        List<TxPlayChild> tasks = new ArrayList<>();
        for (Map.Entry<Integer, List<TxPlayChild>> entry : mSelectorMap.entrySet()) {
            List<TxPlayChild> childs = entry.getValue();
            if (childs != null) {
                int childCount = childs.size();
                for (int i = 0; i < childCount; i++) {
                    TxPlayChild video = childs.get(i);
                    if (video.isLocalVideo()) {
                        continue;
                    }
                    tasks.add(video);
                }
            }
        }
        return tasks;
    }

    private List<TxPlayChild> getSelectChildList(int groupPosition) {
        List<TxPlayChild> videoList = mSelectorMap.get(groupPosition);
        if (videoList == null) {
            videoList = new ArrayList<>();
            mSelectorMap.put(groupPosition, videoList);
        }
        return videoList;
    }

    private List<TxPlayChild> getGroupChilds(int groupPosition) {
        // Returns the chapter's own list from the map, so callers copy it instead of changing it,
        // as doSelectGroup and doSelectAll do.
        return mStringListMap.get(getGroup(groupPosition));
    }

    /**
     * View holder stored in the row's tag, so recycled group rows skip the findViewById lookups.
     */
    class HolderGroup {
        TextView group_tv_title;
        ImageView item_group_iv_status;
        ImageView item_iv_choose_status;

        public HolderGroup(View view) {
            group_tv_title = view.findViewById(R.id.item_group_tv_title);
            item_group_iv_status = view.findViewById(R.id.item_group_iv_status);
            item_iv_choose_status = view.findViewById(R.id.item_iv_choose_status);
        }
    }

    class HolderChild {
        TextView child_tv_title;
        ImageView child_iv_choose_status;
        ImageView child_iv_download_status;

        public HolderChild(View view) {
            child_tv_title = view.findViewById(R.id.item_child_tv_title);
            child_iv_choose_status = view.findViewById(R.id.item_iv_choose_status);
            child_iv_download_status = view.findViewById(R.id.item_iv_download_status);
        }
    }
}
