/*
 * Shows each banner page as a ready-made View: createImageView gives every page a new empty
 * FrameLayout, and displayImage adds the page's object to it, so each object must be a View
 * without a parent.
 */
package com.torvazo.cloudtostudy.widgets.bannerimageloader;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.youth.banner.loader.ImageLoaderInterface;

public abstract class GuideBannerImageLoader implements ImageLoaderInterface<FrameLayout> {

    @Override
    public void displayImage(Context context, Object path, FrameLayout imageView) {
        // The cast throws ClassCastException for any non-View path, and addView throws if that
        // View is already attached elsewhere.
        imageView.addView((View) path);
    }

    @Override
    public FrameLayout createImageView(Context context) {
        FrameLayout itemRoot = new FrameLayout(context);
        return itemRoot;
    }
}
