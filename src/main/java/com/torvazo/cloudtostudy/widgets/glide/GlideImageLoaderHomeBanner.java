/*
 * Banner loader for home-page banners: each item is a NewHomeBnanner.DataBean, and its attachment
 * path is joined to the image base URL and loaded with rounded corners.
 */
package com.torvazo.cloudtostudy.widgets.glide;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.torvazo.cloudtostudy.http.ApiUrl;
import com.torvazo.cloudtostudy.model.yzxmodel.NewHomeBnanner;
import com.torvazo.cloudtostudy.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoaderHomeBanner extends ImageLoader {
	
	@Override
	public void displayImage(Context context, Object uriPath, ImageView imageView) {
		// Any item of another type throws ClassCastException here.
		NewHomeBnanner.DataBean dataBean = (NewHomeBnanner.DataBean) uriPath;
		Log.e("banner的path---", String.valueOf (dataBean.getAttachment ().getPath ()));
		if (dataBean.getAttachment ().getPath ()!=null) {
			// 路径缺少 "/file" 前缀时补上
			if (dataBean.getAttachment ().getPath ().startsWith ("/file")) {
				GlideUtils.loadRoundImg (context, ApiUrl.BASE_YZX_IMG+dataBean.getAttachment ().getPath (), imageView);
			} else {
				// Path "/img/a.png" loads BASE_YZX_IMG + "/file/img/a.png".
				GlideUtils.loadRoundImg (context, ApiUrl.BASE_YZX_IMG + "/file" + dataBean.getAttachment ().getPath (), imageView);
			}
		}else {
			// A null path still goes through the loader, with an empty URL.
			GlideUtils.loadRoundImg (context, "", imageView);
		}
	}
	
}
