/*
 * Banner image loader whose displayImage ignores the path and leaves the ImageView unchanged.
 */
package com.torvazo.cloudtostudy.widgets.glide;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoaderQuestion extends ImageLoader {
	
	@Override
	public void displayImage(Context context, Object uriPath, ImageView imageView) {
	}
}
