/*
 * Builds 300 ms ValueAnimators that step an int from one size to another and write it into a
 * view's layout params as its width or height. The height variant starts at once. The width
 * variants are returned unstarted: one makes the view visible when it starts, and the other also
 * sets it to GONE at the end.
 */
package com.torvazo.cloudtostudy.utils.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 改变控件宽高的属性动画
 */
public class SDAnimationUtil {
    private static final long DURATION = 300;

    /**
     * 高度从 from 变到 to，立即开始
     */
    public static ValueAnimator changeViewHeightAnimatorStart(View view, int from, int to) {
        ValueAnimator animator = changeViewSize(view, from, to, false);
        animator.start();
        return animator;
    }

    /**
     * 宽度从 from 变到 to，开始时控件设为可见。返回的动画由调用者 start()
     * (ListViewChildViewAnimUtils keeps it and starts it when the row's mode changes).
     */
    public static ValueAnimator changeViewWidthAnimatorStart(final View view, int from, int to) {
        ValueAnimator animator = changeViewSize(view, from, to, true);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }
        });
        return animator;
    }

    /**
     * 同 changeViewWidthAnimatorStart，结束时控件设为 GONE
     */
    public static ValueAnimator changeViewWidthAnimatorStartEndGone(final View view, int from, int to) {
        // Both listeners stay on the animator: the inner call makes the view visible on start, and
        // this one hides it on end.
        ValueAnimator animator = changeViewWidthAnimatorStart(view, from, to);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after cancel, so a cancelled animation hides the view
                // too.
                view.setVisibility(View.GONE);
            }
        });
        return animator;
    }

    /**
     * 宽度（width 为 true）或高度从 from 变到 to 的动画，未开始
     */
    private static ValueAnimator changeViewSize(final View view, int from, int to, final boolean width) {
        // ofInt moves between from and to with the default accelerate-decelerate interpolator, so
        // 0 to 200 passes 100 at about 150 ms.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getLayoutParams must not be null here, so the view needs a parent or params set
                // before the animation runs.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (width) {
                    params.width = (Integer) animation.getAnimatedValue();
                } else {
                    params.height = (Integer) animation.getAnimatedValue();
                }
                // Changing the field alone does not relayout the view; setLayoutParams requests a
                // new layout.
                view.setLayoutParams(params);
            }
        });
        return animator;
    }
}
