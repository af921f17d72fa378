/*
 * Shared Glide request options, built once when the class loads, for rounded images, avatars and
 * general images with placeholder and error drawables. MyApplication.getContext must already
 * return a context on first access.
 */
package com.torvazo.cloudtostudy.widgets.glide;

import com.bumptech.glide.request.RequestOptions;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.MyApplication;

public class GlideApplyUtils {
	public static RequestOptions mYuanJiaoRequestOptions =
			new RequestOptions().transform(new GlideRoundTransform(MyApplication.getContext (), 10));
	public static RequestOptions mAvatarRequestOptions =
			new RequestOptions().error(R.mipmap.ic_user_avatar_default).placeholder(R.mipmap.ic_user_avatar_default);
	public static RequestOptions mNormalRequestOptions =
			new RequestOptions().error(R.mipmap.ic_default_empty).placeholder(R.mipmap.ic_default_empty);

	/**
	 * Rounded like the first set but through GlideRoundTransform4, and with the general
	 * placeholder.
	 */
	public static RequestOptions mYuanJiaoRequestOptions4 =
			new RequestOptions().placeholder(R.mipmap.ic_default_empty).transform(new GlideRoundTransform4(MyApplication.getContext (), 5));
}
