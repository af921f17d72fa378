/*
 * Glide transformation that centre-crops to the requested size and then rounds the corners. The
 * radius is converted from dp to px once, in the constructor. equals, hashCode and
 * updateDiskCacheKey depend only on the class and the px radius. Glide's memory and disk caches
 * therefore reuse results for equal transforms and keep different radii apart.
 */
package com.torvazo.cloudtostudy.widgets.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the image to fill the target (centre crop) and rounds its
 * corners; the radius is given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    protected final int mRadius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // 8 dp at density 2.75 gives a radius of 22 px.
        mRadius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Rounding the cropped bitmap places the corners on the final output size.
        return TransformationUtils.roundedCorners(pool, cropped, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        // Because the classes must match exactly, GlideRoundTransform4 with the same radius is not
        // equal to this class.
        return o != null && o.getClass() == getClass() && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + mRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class name plus the radius as 4 big-endian bytes form the disk cache key, and
        // getClass gives subclasses distinct keys as well.
        messageDigest.update(getClass().getName().getBytes(Charset.forName("UTF-8")));
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
