package com.torvazo.cloudtostudy.widgets.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;


/**
 * Glide transformation that rounds the corners of the image as it is, without cropping it
 * first; the radius is given in dp.
 */
public class GlideRoundTransform4 extends GlideRoundTransform {

    public GlideRoundTransform4(Context context, int radiusDp) {
        super(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }
}
