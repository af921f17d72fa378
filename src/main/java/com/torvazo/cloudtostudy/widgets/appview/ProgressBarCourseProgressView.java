/*
 * Draws a horizontal progress bar from two views: a background whose width is the full track and a
 * foreground sized to the progress fraction of it. setProgress clamps and stores the value, then
 * posts reset, which reads the background's measured width and resizes the foreground. init sets
 * 30 as the starting progress.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.SDAppView;

public class ProgressBarCourseProgressView extends SDAppView {

    /**
     * mViewBg is the full track and mViewFg the filled part; both are looked up from the layout in
     * init.
     */
    private View mViewBg, mViewFg;
    private int mMax = 100;
    private int mProgress = 0;


    public ProgressBarCourseProgressView(Context context) {
        super(context);
        init();
    }

    public ProgressBarCourseProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressBarCourseProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void init() {
        super.init();

        setContentView(R.layout.custom_progressbar_course_progress);

        mViewBg = findViewById(R.id.view_bg);
        mViewFg = findViewById(R.id.view_fg);

        setProgress(30);
    }

    public void setViewBgBackground(@DrawableRes int drawableId) {
        mViewBg.setBackgroundResource(drawableId);
    }

    public void setViewFgBackground(@DrawableRes int drawableId) {
        mViewFg.setBackgroundResource(drawableId);
    }

    public int getMax() {
        return mMax;
    }

    /**
     * Neither re-clamps mProgress nor redraws; call setProgress afterwards for the new maximum to
     * show.
     */
    public void setMax(int max) {
        mMax = max;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Clamps only from above: 150 with max 100 stores 100, while negative values pass through.
        mProgress = progress > mMax ? mMax : progress;

        // Posted so reset reads a measured width later, not the zero a view reports before it has
        // been measured.
        post(new Runnable() {

            @Override
            public void run() {
                reset();
            }
        });
    }

    private void reset(){
        // Returns when either view is missing.
        if (mViewBg == null || mViewFg == null ) {
            return;
        }

        int bgWidth = mViewBg.getMeasuredWidth();

        ViewGroup.LayoutParams lp = mViewFg.getLayoutParams();
        // Example: a 300 px background with progress 30 and max 100 gives 300*30/100 = 90 px.
        lp.width = (int)(((float)(bgWidth * mProgress)) / (float)mMax);
        mViewFg.setLayoutParams(lp);
    }
}
