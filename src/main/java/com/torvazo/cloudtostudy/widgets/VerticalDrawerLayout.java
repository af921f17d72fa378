package com.torvazo.cloudtostudy.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds two children: the first is the content, the second the drawer. The drawer lies over the
 * top of the content and slides down from above it when opened, and back up out of sight when
 * closed. It starts closed.
 */
public class VerticalDrawerLayout extends FrameLayout {
    private static final int ANIM_DURATION = 250;

    private View mDrawerView;
    private boolean mDrawerOpen;

    public VerticalDrawerLayout(Context context) {
        super(context);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDrawerView = getChildAt(1);
        // INVISIBLE rather than GONE, so the drawer is measured and its height is known at the
        // first open.
        mDrawerView.setVisibility(INVISIBLE);
    }

    public boolean isDrawerOpen() {
        return mDrawerOpen;
    }

    public void openDrawerView() {
        if (mDrawerOpen) {
            return;
        }
        mDrawerOpen = true;
        mDrawerView.animate().cancel();
        if (mDrawerView.getVisibility() != VISIBLE) {
            mDrawerView.setTranslationY(-mDrawerView.getHeight());
            mDrawerView.setVisibility(VISIBLE);
        }
        mDrawerView.animate().translationY(0).setDuration(ANIM_DURATION).setListener(null);
    }

    public void closeDrawer() {
        if (!mDrawerOpen) {
            return;
        }
        mDrawerOpen = false;
        mDrawerView.animate().cancel();
        mDrawerView.animate().translationY(-mDrawerView.getHeight()).setDuration(ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    private boolean mCanceled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        mCanceled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A reopen cancels this slide, and then the drawer must stay shown.
                        if (!mCanceled) {
                            mDrawerView.setVisibility(INVISIBLE);
                        }
                    }
                });
    }
}
