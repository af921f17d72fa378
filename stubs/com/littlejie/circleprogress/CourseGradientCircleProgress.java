// Stand-in for the CourseGradientCircleProgress view: a ring whose gradient arc covers
// value/maxValue of the circle, with the percentage written in the middle.
package com.littlejie.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CourseGradientCircleProgress extends View {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mValue;
    private static final float MAX_VALUE = 100f;

    public CourseGradientCircleProgress(Context context) {
        this(context, null);
    }

    public CourseGradientCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(4 * density);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(0xFF333333);
    }

    public void setValue(float value) {
        mValue = Math.max(0, Math.min(value, MAX_VALUE));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mRingPaint.getStrokeWidth() / 2;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float cx = mRect.centerX(), cy = mRect.centerY();
        mRingPaint.setShader(null);
        mRingPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(mRect, 0, 360, false, mRingPaint);
        mRingPaint.setShader(new SweepGradient(cx, cy, new int[]{0xFF4FC3F7, 0xFF1976D2, 0xFF4FC3F7}, null));
        mRingPaint.setColor(Color.BLACK);
        canvas.save();
        canvas.rotate(-90, cx, cy);
        canvas.drawArc(mRect, 0, 360 * mValue / MAX_VALUE, false, mRingPaint);
        canvas.restore();
        mTextPaint.setTextSize(Math.min(mRect.width(), mRect.height()) / 4);
        canvas.drawText(Math.round(100 * mValue / MAX_VALUE) + "%", cx,
                cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }
}
