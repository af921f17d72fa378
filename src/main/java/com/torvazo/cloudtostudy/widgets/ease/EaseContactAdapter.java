/*
 * Lists schools alphabetically with letter headers, a section index and a pinyin search. The
 * section maps used by SectionIndexer are built only when getSections runs. The filter rebuilds
 * the shown rows in mDatas. mCopyDateList keeps a copy of the full list that the filter searches
 * and that an emptied query restores. A click posts the chosen school on EventBus and closes the
 * screen.
 */
package com.torvazo.cloudtostudy.widgets.ease;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.model.SeeAllSchoolModel;
import com.torvazo.cloudtostudy.ui.base.adapter.CommListenerAdapter;
import com.torvazo.cloudtostudy.ui.base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EaseContactAdapter extends CommListenerAdapter<SeeAllSchoolModel.ContentBean> implements SectionIndexer,Filterable {
	List<String> list;
	private ConversationFilter conversationFilter;
	private SparseIntArray positionOfSection;
	private SparseIntArray sectionOfPosition;

	/**
	 * Full unfiltered rows; refreshed by each notifyDataSetChanged that the filter did not
	 * trigger.
	 */
	private List<SeeAllSchoolModel.ContentBean> mCopyDateList=new ArrayList<>();
	public EaseContactAdapter(Context context, List<SeeAllSchoolModel.ContentBean> datas, int layoutId) {
		super(context, datas, layoutId);
		mCopyDateList.addAll(datas);
	}

	@Override
	public void setListener(ViewHolder holder, View view) {
		// The holder itself is the row's click listener.
		view.setOnClickListener(holder);
	}

	@Override
	public void setViewData(ViewHolder holder, SeeAllSchoolModel.ContentBean contentBean, int position) {
		// 判断是否显示首字母
		String currentStr = contentBean.getInitialLetter();
		// A blank string stands in for the missing previous row at position 0.
		String previousStr = (position - 1) >= 0 ? getItem(position - 1).getInitialLetter() : " ";
		if (!TextUtils.isEmpty(contentBean.getInitialLetter())){
			// Rows with letters A, A, B get headers at positions 0 and 2 only.
			if (position == 0 || previousStr == null || currentStr == null || !previousStr.equals(currentStr)) {
				holder.setVisible(true, R.id.header).setText(currentStr, R.id.header);
			}else {
				holder.setVisible(false, R.id.header);
			}
		}else {
			holder.setVisible(false, R.id.header);
		}
		holder.setText(contentBean.getSchoolName(),R.id.item_tv_school_name);
	}

	@Override
	public void onClickBack(View view, int i, ViewHolder holder) {
		// Posts the clicked bean on the default EventBus. The cast requires mContext to be an
		// Activity, which is then closed.
		EventBus.getDefault().post(getItem(i));
		((Activity)mContext).finish();
	}

	@Override
	public int getPositionForSection(int section) {
		// getSections must have run first; before that the map is null. An unknown section gets 0,
		// the default of SparseIntArray.get.
		return positionOfSection.get(section);
	}

	/**
	 * 根据位置获取分区的section，就是哪个首字母
	 */
	@Override
	public int getSectionForPosition(int position) {
		return sectionOfPosition.get(position);
	}

	@Override
	public Object[] getSections() {

		// Rebuilt on every call, so the index follows the current, possibly filtered, rows.
		positionOfSection = new SparseIntArray();
		sectionOfPosition = new SparseIntArray();
		int count = getCount();
		list = new ArrayList<String>();
		//放一个搜索的图标 0 位置
		list.add("搜");
		positionOfSection.put(0,0);
		sectionOfPosition.put(0,0);
		// Row 0 is kept in the search section. For rows with letters ?, A, A, B, the result is 搜,
		// A, B. The maps are sections 1→1 and 2→3, and rows 1,2→1 and 3→2.
		for (int i = 1; i < count; i++) {
			String letter = getItem(i).getInitialLetter();
			int section = list.size() - 1;
			// A new section starts only when the letter differs from the last section's label, so
			// rows must already be sorted by letter.
			if (list.get(section) != null && !list.get(section).equals(letter)) {
				list.add(letter);
				section++;
				positionOfSection.put(section, i);
			}
			//这里把新增的字母也会记录到集合
			sectionOfPosition.put(i, section);
		}
		return list.toArray(new String[list.size()]);
	}

	private boolean notiyfyByFilter;

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Unless a filter result is being shown, the shown rows are copied into mCopyDateList so an
		// emptied search can restore them. The flag covers only the one notify that set it.
		if (!notiyfyByFilter) {
			mCopyDateList.clear();
			mCopyDateList.addAll(mDatas);
		}
		notiyfyByFilter = false;

	}

	@Override
	public Filter getFilter() {
		if (conversationFilter == null) {
			// Created once and bound to mDatas, the same list publishResults overwrites.
			conversationFilter = new ConversationFilter(mDatas);
		}
		return conversationFilter;
	}

	private class ConversationFilter extends Filter {
		List<SeeAllSchoolModel.ContentBean> mOriginalValues=null;

		public ConversationFilter(List<SeeAllSchoolModel.ContentBean> mList) {
			mOriginalValues = mList;
		}

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			if(mOriginalValues==null){
				mOriginalValues = new ArrayList<SeeAllSchoolModel.ContentBean>();
			}

			if (prefix == null || prefix.length() == 0) {
				results.values = mCopyDateList;
				results.count = mCopyDateList.size();
			} else {
				// After a search has shrunk mDatas, the larger saved copy becomes the search
				// source, so a new query still sees every school.
				if (mCopyDateList.size() > mOriginalValues.size()) {
					mOriginalValues = mCopyDateList;
				}
				// The query goes through the same pinyin conversion as the names. Typing "Bei"
				// becomes "bei" and matches any name pinyin containing it.
				String prefixString= PinYinUtils.getPingYin(prefix.toString());
				final int count = mOriginalValues.size();
				 /* 新建一个新的集合来装最终结果 */
				ArrayList<SeeAllSchoolModel.ContentBean> newValues = new ArrayList<SeeAllSchoolModel.ContentBean>();
				/* 遍历原始集合 */
				for (int i = 0; i < count; i++) {
					SeeAllSchoolModel.ContentBean value = mOriginalValues.get(i);

					/* 如果拼音包含搜索的字符 */
					String schoolNamePinYin = value.getSchoolNamePinYin();
					if (schoolNamePinYin.contains(prefixString)){
						newValues.add(value);
					}else {
						final String[] words = schoolNamePinYin.split(" ");
						final int wordCount = words.length;
						for (int k = 0; k < wordCount; k++) {
							final String word = words[k];
							/* 如果该单词以搜索的字符开头 */
							if (word.startsWith(prefixString)) {
								/* 将他添加到新的集合中 */
								newValues.add(value);
								break;
							}
						}
					}

				}
				results.values = newValues;
				results.count = newValues.size();
			}

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence prefix, FilterResults results) {
			// The adapter's list is replaced in place with the result.
			mDatas.clear();
			if (results.values != null) {
				mDatas.addAll((List<SeeAllSchoolModel.ContentBean>) results.values);
			}
			if (results.count > 0) {
				// The flag keeps this refresh from overwriting mCopyDateList with the filtered
				// rows.
				notiyfyByFilter = true;
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}

		}
	}



}
