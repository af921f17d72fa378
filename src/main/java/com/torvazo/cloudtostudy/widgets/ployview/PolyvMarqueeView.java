/*
 * Slides text items across the view in repeating passes, each driven by its own Runner. addItem
 * starts an item's first pass at once: the Runner's ValueAnimator moves the x and y fields that
 * onDraw reads, and when a pass ends the Runner posts itself back onto the view after the reappear
 * delay. removeAllItem, also called on detach, stops every Runner so that no animator or posted
 * callback keeps running once the list is cleared.
 */
package com.torvazo.cloudtostudy.widgets.ployview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Transparent view laid over the player that rolls each added item's text from the right edge
 * to the left edge in item.duration ms, at a random height, then waits item.reappearTime ms and
 * rolls it again, until removeAllItem. It takes no touches.
 */
public class PolyvMarqueeView extends View {
    /**
     * Drawn in insertion order, so a later item paints over an earlier one where they overlap.
     */
    private final List<Runner> mRunners = new ArrayList<>();
    private final Random mRandom = new Random();

    public PolyvMarqueeView(Context context) {
        super(context);
    }

    public PolyvMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The first pass starts at once; before layout, width and height are 0, so that pass runs
     * leftward from x 0 with the text's top at the top edge.
     */
    public void addItem(PolyvMarqueeItem item) {
        Runner runner = new Runner(item);
        mRunners.add(runner);
        runner.run();
    }

    public void removeAllItem() {
        // Each Runner must be stopped before the list is cleared, or its posted callback and
        // running animator would keep invalidating the view.
        for (Runner runner : mRunners) {
            runner.stop();
        }
        mRunners.clear();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeAllItem();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Runner runner : mRunners) {
            if (!runner.mShowing) {
                continue;
            }
            // The stroke is drawn first so the filled text lands on top of it; both use the same
            // baseline mY.
            if (runner.mItem.hasStroke) {
                canvas.drawText(runner.mItem.text, runner.mX, runner.mY, runner.mStrokePaint);
            }
            canvas.drawText(runner.mItem.text, runner.mX, runner.mY, runner.mTextPaint);
        }
    }

    private static int alpha(int percent) {
        // Converts a percent to a 0–255 alpha with integer division: 50 gives 12750 / 100 = 127,
        // values above 100 clamp to 255, and negatives clamp to 0.
        return Math.max(0, Math.min(255, percent * 255 / 100));
    }

    /** One item's passes: runs one pass, and at its end schedules the next one. */
    private class Runner implements Runnable {
        final PolyvMarqueeItem mItem;
        final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ValueAnimator mAnimator;
        boolean mShowing;
        boolean mStopped;
        float mX;
        float mY;

        Runner(PolyvMarqueeItem item) {
            mItem = item;
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, item.size, getResources().getDisplayMetrics());
            mTextPaint.setTextSize(textSize);
            mTextPaint.setColor(ContextCompat.getColor(getContext(), item.color));
            mTextPaint.setAlpha(alpha(item.textAlpha));
            mStrokePaint.setTextSize(textSize);
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setStrokeWidth(item.strokeWidth);
            mStrokePaint.setColor(ContextCompat.getColor(getContext(), item.strokeColor));
            mStrokePaint.setAlpha(alpha(item.strokeAlpha));
            // BlurMaskFilter rejects a radius of 0 or less, hence the width check; the blur radius
            // equals the stroke width.
            if (item.blurStroke && item.strokeWidth > 0) {
                mStrokePaint.setMaskFilter(new BlurMaskFilter(item.strokeWidth, BlurMaskFilter.Blur.NORMAL));
            }
        }

        @Override
        public void run() {
            // Once stop() has run, a late call starts no further pass.
            if (mStopped) {
                return;
            }
            final float textWidth = mTextPaint.measureText(mItem.text == null ? "" : mItem.text);
            float textHeight = mTextPaint.descent() - mTextPaint.ascent();
            // mY is a baseline, and the text's top falls at a random point in [0, room]. With
            // height 300, text height 40 and ascent -30, room is 260, and a random draw of 0.5
            // gives baseline 130 + 30 = 160.
            float room = Math.max(0, getHeight() - textHeight);
            mY = room * mRandom.nextFloat() - mTextPaint.ascent();
            mX = getWidth();
            mShowing = true;
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(Math.max(0, mItem.duration));
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = (float) animation.getAnimatedValue();
                    // Width is read on every frame, so a resize mid-pass is followed. With width
                    // 1000 and text width 200, fraction 0 puts x at 1000, 0.5 at 400, and 1 at
                    // -200, just past the left edge.
                    mX = getWidth() - fraction * (getWidth() + textWidth);
                    invalidate();
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mShowing = false;
                    invalidate();
                    // ValueAnimator also calls onAnimationEnd after cancel(), so this check keeps
                    // a stopped Runner from posting itself again.
                    if (!mStopped) {
                        // The next run() builds a fresh animator and picks a new random height.
                        postDelayed(Runner.this, Math.max(0, mItem.reappearTime));
                    }
                }
            });
            mAnimator.start();
        }

        void stop() {
            // mStopped is set before cancel() because cancel() triggers the end listener, which
            // reads it.
            mStopped = true;
            mShowing = false;
            removeCallbacks(this);
            if (mAnimator != null) {
                mAnimator.cancel();
            }
        }
    }
}
