/*
 * Thin wrappers that start a Glide load of any model into an ImageView with a chosen set of
 * request options. Context and Fragment overloads differ only in what Glide.with binds the request
 * to, and the fragment versions follow that fragment's lifecycle.
 */
package com.torvazo.cloudtostudy.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.glide.GlideApplyUtils;
import com.torvazo.cloudtostudy.widgets.glide.GlideRoundTransform4;

public class GlideUtils {
    /**
     * The plain and avatar loaders apply shared static option objects from GlideApplyUtils, so
     * changing those presets changes every caller at once.
     */
    public static void loadImg(Context context, Object object, ImageView imageView) {
        Glide.with(context)
                .load(object)
                .apply(GlideApplyUtils.mNormalRequestOptions)
                .into(imageView);
    }

    public static  void loadImg(Fragment fragment, Object object, ImageView imageView){
        Glide.with(fragment)
                .load(object)
                .apply(GlideApplyUtils.mNormalRequestOptions)
                .into(imageView);
    }

    public static void loadAvatarImg(Context context, Object object, ImageView imageView){
        Glide.with(context)
                .load(object)
                .apply(GlideApplyUtils.mAvatarRequestOptions)
                .into(imageView);
    }

    public static void loadAvatarImg(Fragment fragment, Object object, ImageView imageView) {
        Glide.with(fragment)
                .load(object)
                .apply(GlideApplyUtils.mAvatarRequestOptions)
                .into(imageView);
    }

    /**
     * Unlike the other round-corner loaders, this builds fresh options on each call, with the
     * default-empty placeholder and a GlideRoundTransform4 using the caller's roundSize.
     */
    public static void loadRoundImg(Context context, Object object, ImageView image, int roundSize) {
        Glide.with(context).load(object)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_empty).transform(new GlideRoundTransform4(context, roundSize)))
                .into(image);
    }

    public static void loadRoundImg1231(Context context, Object object, ImageView image) {
    }

    /**
     * Uses the shared round-corner preset rather than a radius given by the caller.
     */
    public static void loadRoundImg(Context context, Object object, ImageView imageView) {
        Glide.with(context)
                .load(object)
                .apply(GlideApplyUtils.mYuanJiaoRequestOptions4)
                .into(imageView);
    }

    public static  void loadRoundImg(Fragment fragment, Object object, ImageView imageView){
        Glide.with(fragment)
                .load(object)
                .apply(GlideApplyUtils.mYuanJiaoRequestOptions4)
                .into(imageView);
    }
}
