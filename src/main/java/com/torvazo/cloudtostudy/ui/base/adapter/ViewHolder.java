/*
 * Holds one row's view, caches its child views by id, and gives chainable setters that bind data
 * into them. The constructor stores itself as the row's tag, which is how CommonAdapter finds the
 * holder again when a row is recycled. Clicks on children registered through setOnclickListener
 * reach onClick, which reports the view, the row's current position and this holder to the adapter
 * callback. Most setters skip silently when the id is missing or the view has another type, so a
 * wrong id shows no error beyond a log line.
 */
package com.torvazo.cloudtostudy.ui.base.adapter;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.torvazo.cloudtostudy.ui.base.adapter.callback.AdapterClickBack;
import com.torvazo.cloudtostudy.utils.SDResourcesUtil;

import java.io.IOException;

/**
 * 该类是为了控件可以应用于不同的ListView和GridView。通过该类和GridView的tag
 * ，可以找到不同的项，根据该类能够找到了子控件。
 */
@SuppressWarnings("unchecked")
public class ViewHolder implements View.OnClickListener {

	/**
	 * Class name used as the log tag.
	 */
	private final String mTag = getClass().getName();
	/**
	 * Child views already found, keyed by view id, so repeated binds skip the view-tree search.
	 */
	private SparseArray<View> mSparseArray = new SparseArray<View>();
	private View mConvertView;
	private int mPosition;
	/**
	 * Null for holders built by CommonAdapter's default getViewHolder; their clicks then go
	 * nowhere.
	 */
	private AdapterClickBack mAdapterClickBack;
	private BaseAdapter mAdapter;

	public ViewHolder(AdapterClickBack adapterClickBack, View convertView) {
		this.mAdapterClickBack = adapterClickBack;
		this.mConvertView = convertView;
		// Tagging lets a recycled convertView hand back this holder through getTag.
		if (mConvertView != null) {
			mConvertView.setTag(this);
		}
	}

	public BaseAdapter getAdapter() {
		return mAdapter;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.mAdapter = adapter;
	}

	public View getConvertView() {
		return mConvertView;
	}

	/**
	 * Does nothing when the holder was built without a view.
	 */
	public ViewHolder setConvertViewBackGround(int id) {
		if (mConvertView != null) {
			mConvertView.setBackgroundResource(id);
		}
		return this;
	}

	/**
	 * 该方法是为了，View对象中的mPosition可知道条目项根据条目找到群位置的
	 * 
	 * @return int
	 */
	public int getPosition() {
		return mPosition;
	}

	/**
	 * 该方法是为了，View对象中的mPosition可知道条目项根据条目找到群位置的
	 * 
	 * @param position
	 */
	public void setPosition(int position) {
		this.mPosition = position;
	}

	/**
	 * 该方法是为了根据控件ID找到控件对象
	 * 
	 * @param viewId
	 * @return <T extends View>
	 */
	private <T extends View> T findViewById(int viewId) {
		// Found views are cached; misses are logged, return null and are not cached, so a missing
		// id is searched again on every call.
		if (mConvertView == null) {
			Log.e(mTag, "Error, mConvertView is null !!!");
			return null;
		}
		View view = mConvertView.findViewById(viewId);
		if (view == null) {
			Log.e(mTag, "Error, viewId is not found !!!");
			return null;
		}
		mSparseArray.put(viewId, view);
		return (T) view;
	}

	/**
	 * 该方法是为了根据控件ID找到控件对象
	 * 
	 * @param viewId
	 * @return <T extends View>
	 */
	public <T extends View> T getView(int viewId) {
		// Cache first, then a search of the row view.
		View view = mSparseArray.get(viewId);
		if (view != null) {
			return (T) view;
		} else {
			return (T) findViewById(viewId);
		}
	}

	/**
	 * Both arguments are ints here: the first is a string resource id and the second the view id,
	 * the order telling it apart from the CharSequence overloads.
	 */
	public ViewHolder setText(int stringRes, int viewId) {
		View view = getView(viewId);
		// A missing view or one that is not a TextView is skipped without error; instanceof
		// already rejects null.
		if (view != null && view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setText(stringRes);
		}
		return this;
	}

	public ViewHolder setTextHint(CharSequence content, int viewId) {
		View view = getView(viewId);
		if (view != null && view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setHint(content);
		}
		return this;
	}

	/**
	 * 该方法是为了设置TextView值
	 * 
	 * @param viewId
	 * @param text
	 * @return ViewHolder
	 */
	public ViewHolder setText(int viewId, CharSequence text) {
		View view = getView(viewId);
		if (view != null && view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setText(text);
		}
		return this;
	}

	/**
	 * 该方法是为了设置TextView值
	 * 
	 * @param viewId
	 * @param text
	 * @return ViewHolder
	 */
	public ViewHolder setText(CharSequence text, int viewId) {
		View view = getView(viewId);
		if (view != null && view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setText(text);
		}
		return this;
	}

	/**
	 * 该方法可以动态调整字体颜色
	 * 
	 * @param viewId
	 * @param textColorRes
	 * @return ViewHolder
	 */
	public ViewHolder setTextColor(int textColorRes, int viewId) {
		// textColorRes is a color resource id resolved through SDResourcesUtil, not an ARGB value.
		View view = getView(viewId);
		if (view != null && view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setTextColor(SDResourcesUtil.getColor(textColorRes));
		}
		return this;
	}

	public ViewHolder setTextGravity(int gravity, int viewId) {
		View view = getView(viewId);
		if (view != null && view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setGravity(gravity);
		}
		return this;
	}

	/**
	 * 该方法可以动态调整字体背景
	 * 
	 * @param viewId
	 * @param textDrawableRes
	 * @return ViewHolder
	 */
	public ViewHolder setTextBgDrawable(int textDrawableRes, int viewId) {
		View view = getView(viewId);
		if (view != null && view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setBackgroundDrawable(SDResourcesUtil.getDrawable(textDrawableRes));
		}
		return this;
	}

	/**
	 * 该方法可以动态调整背景
	 * 
	 * @param viewId
	 * @param textDrawableRes
	 * @return ViewHolder
	 */
	public ViewHolder setViewBackground(int textDrawableRes, int viewId) {
		View view = getView(viewId);
		// Applies only when the view is a TextView, although it takes any view id.
		if (view != null && view instanceof TextView) {
			TextView tv = (TextView) view;
			tv.setBackground(SDResourcesUtil.getDrawable(textDrawableRes));
		}
		return this;
	}

	/**
	 * 设置控件是否可用
	 *
	 * @param viewId
	 * @param enable
	 * @return ViewHolder
	 */
	public ViewHolder setViewEnable(boolean enable, int viewId) {
		View view = getView(viewId);
		if (view != null ) {
			view.setEnabled(enable);
		}
		return this;
	}

	/**
	 * 该方法是为了设置ImageView对象的图片
	 * 
	 * @param bitmap
	 * @param viewId
	 * @return ViewHolder
	 */
	public ViewHolder setImageBitmap(Bitmap bitmap, int viewId) {

		// A null bitmap is logged and the view keeps whatever image it had.
		if (bitmap == null) {
			Log.e(mTag, "Error, bitmap is null !!!");
			return this;
		}
		View view = getView(viewId);
		if (view != null && view instanceof ImageView) {
			ImageView iv = (ImageView) view;
			iv.setImageBitmap(bitmap);
		}
		return this;
	}

	/**
	 * 该方法是为了设置ImageView对象的图片
	 * 
	 * @param res
	 * @param viewId
	 * @return ViewHolder
	 */
	public ViewHolder setImageRes(int res, int viewId) {
		View view = getView(viewId);
		if (view != null && view instanceof ImageView) {
			ImageView iv = (ImageView) view;
			iv.setImageResource(res);
		}
		return this;
	}

	/**
	 * 该方法是为了给控件设置OnClickListener事件
	 * 
	 * @param viewId
	 * @param listener
	 * @return ViewHolder
	 */
	public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		// No null check: an id not found in the row gives a NullPointerException here.
		getView(viewId).setOnClickListener(listener);
		return this;
	}

	/**
	 * 该方法是为了给控件设置OnClickListener事件
	 * 
	 * @param viewId
	 * @return ViewHolder
	 */
	public ViewHolder setOnclickListener(int viewId) {
		View view = getView(viewId);
		if (view != null) {
			// Routes the click to this holder's onClick, which forwards it with the row's position
			// to the adapter.
			view.setOnClickListener(this);
		}
		return this;
	}

	/**
	 * 该方法是为了清除控件的OnClickListener事件
	 * 
	 * @param viewId
	 * @return ViewHolder
	 */
	public ViewHolder setOnclickListenerClear(int viewId) {
		View view = getView(viewId);
		if (view != null) {
			view.setOnClickListener(null);
		}
		return this;
	}

	/**
	 * 是否设置View对象显示
	 * 
	 * @param viewId
	 * @param bool
	 * @return ViewHolder
	 */
	public ViewHolder setVisible(boolean bool, int viewId) {
		View view = getView(viewId);
		if (view != null) {
			// false uses GONE, freeing the space; setVisibleOrInvisible uses INVISIBLE to keep it.
			view.setVisibility(bool ? View.VISIBLE : View.GONE);
		}
		return this;
	}

	/**
	 * 是否设置View对象显示
	 * 
	 * @param bool
	 * @param viewId
	 * @return ViewHolder
	 */
	public ViewHolder setVisibleOrInvisible(boolean bool, int viewId) {
		View view = getView(viewId);
		if (view != null) {
			view.setVisibility(bool ? View.VISIBLE : View.INVISIBLE);
		}
		return this;
	}

	/**
	 * 该方法是为了设置CheckBox控件对象选中
	 * 
	 * @param viewId
	 * @param isCheck
	 * @return ViewHolder
	 */
	public ViewHolder setCheck(boolean isCheck, int viewId) {
		View view = getView(viewId);
		// Only a CheckBox is updated; RadioButton goes through setCheckRadioBtn.
		if (view != null && view instanceof CheckBox) {
			CheckBox ch = (CheckBox) view;
			ch.setChecked(isCheck);
		}
		return this;
	}

	/**
	 * 该方法是为了设置RadioButton控件对象选中
	 * 
	 * @param viewId
	 * @param isCheck
	 * @return ViewHolder
	 */
	public ViewHolder setCheckRadioBtn(boolean isCheck, int viewId) {
		View view = getView(viewId);
		if (view != null && view instanceof RadioButton) {
			RadioButton ch = (RadioButton) view;
			ch.setChecked(isCheck);
		}
		return this;
	}

	/**
	 * 播放视频
	 * 
	 * @param path
	 * @param viewId
	 * @return ViewHolder
	 */
	public ViewHolder playVideo(String path, int viewId) {
		View view = getView(viewId);
		if (view != null && view instanceof VideoView) {
			VideoView vv = (VideoView) view;
			// Loads the path and starts from the beginning each time it is called.
			vv.setVideoPath(path);
			vv.seekTo(0);
			vv.start();
		}
		return this;
	}

	/**
	 * 暂停视频播放
	 * 
	 * @param path
	 * @param viewId
	 */
	public void pauseVideo(String path, int viewId) {
		View view = getView(viewId);
		if (view != null && view instanceof VideoView) {
			VideoView vv = (VideoView) view;
			vv.pause();
		}
	}

	public void play(String path) {
		// A new MediaPlayer is created on each call and not stored, so it releases itself once the
		// sound has played or has failed.
		MediaPlayer mpPlayer = new MediaPlayer();
		mpPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		try {
			// 重置播放位置并装载声音文件
			mpPlayer.seekTo(0);

			// If the source cannot be set, the player is released and prepare is never tried.
			mpPlayer.setDataSource(path);

		} catch (IOException e) {
			e.printStackTrace();
			Log.e("video", "error！！！" + e.getMessage());
			mpPlayer.release();
			return;
		}
		try {
			// prepare loads synchronously on the calling thread before start; a failure releases
			// the player.
			mpPlayer.prepare();
			// 播放
			mpPlayer.start();
		} catch (IOException e) {

			e.printStackTrace();
			mpPlayer.release();
		}
	}

	/**
	 * 点击事件回调给适配器
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		if (mAdapterClickBack != null) {
			// mPosition is the position set on the latest bind, so a recycled row reports the item
			// it now shows.
			mAdapterClickBack.onClickBack(v, mPosition, this);
		}
	}

	/**
	 * Same effect as setViewEnable.
	 */
	public ViewHolder setIsEnable(boolean enable,int viewId) {
		View view = getView(viewId);
		if (view != null ) {
			view.setEnabled(enable);
		}
		return this;
	}
}
