/*
 * Draws a horizontal progress bar itself: a reached line in the main colour, the percent text just
 * after it, and a grey unreached line to the right edge. All three sit centred vertically in the
 * padded area. onMeasure uses the given width and, unless the height is exact, the taller of the
 * text and the 2 dp bar plus padding. onDraw recomputes everything from getProgress and getMax on
 * every pass.
 */
package com.torvazo.cloudtostudy.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.torvazo.cloudtostudy.R;

/**
 * Horizontal progress bar (max 100 unless set otherwise) that draws the percent as a number where
 * the reached part ends: a main-colour line, "N%", then a grey line to the right edge.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mReachedColor;
    private final int mUnreachedColor;
    private final float mBarHeight;
    private final float mTextOffset;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        // Passing progressBarStyleHorizontal as the default style makes the base class a
        // determinate horizontal bar.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mReachedColor = ContextCompat.getColor(context, R.color.app_main);
        mUnreachedColor = ContextCompat.getColor(context, R.color.progress_bar_unreached);
        mBarHeight = dp(2);
        mTextOffset = dp(4);
        // The text size is 10 sp, so it follows the user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            float textHeight = mPaint.descent() - mPaint.ascent();
            // ascent is negative, so descent minus ascent is the full text height, which is
            // rounded up with ceil before the padding is added.
            height = (int) Math.ceil(Math.max(textHeight, mBarHeight)) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int max = getMax();
        // Progress is clamped into 0..max, and a max of 0 or less gives 0% so there is no division
        // by zero. The integer division floors, so 37 of 80 gives 46%.
        int progress = Math.max(0, Math.min(getProgress(), max));
        int percent = max <= 0 ? 0 : progress * 100 / max;
        String text = percent + "%";
        float textWidth = mPaint.measureText(text);

        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The number takes its own width out of the bar, so the reached part runs over what is left.
        float usable = right - left - textWidth - 2 * mTextOffset;
        // With a padded width of 300, a text width of 30 and a 4 px offset on each side, usable is
        // 262, and at 50% the reached line ends 131 px after left.
        float reachedEnd = left + Math.max(0, usable) * (max <= 0 ? 0 : progress / (float) max);

        mPaint.setStrokeWidth(mBarHeight);
        // At zero progress no reached line is drawn, and the text starts at left with no gap
        // before it.
        if (reachedEnd > left) {
            mPaint.setColor(mReachedColor);
            canvas.drawLine(left, centerY, reachedEnd, centerY, mPaint);
        }
        // The percent text is drawn in the reached colour.
        mPaint.setColor(mReachedColor);
        float textX = reachedEnd + (reachedEnd > left ? mTextOffset : 0);
        // Subtracting half of descent plus ascent puts the vertical middle of the text on centerY.
        canvas.drawText(text, textX, centerY - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        float unreachedStart = textX + textWidth + mTextOffset;
        // At 100%, unreachedStart works out exactly to right, so no grey line is drawn.
        if (unreachedStart < right) {
            mPaint.setColor(mUnreachedColor);
            canvas.drawLine(unreachedStart, centerY, right, centerY, mPaint);
        }
    }
}
