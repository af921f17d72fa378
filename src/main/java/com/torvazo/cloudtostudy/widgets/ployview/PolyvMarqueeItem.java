package com.torvazo.cloudtostudy.widgets.ployview;

import android.support.annotation.ColorRes;

/**
 * One text for PolyvMarqueeView, built with chained setters. Times are in milliseconds, alphas in
 * percent (0-100), the size in sp, the stroke width in px, and the colours are colour resource
 * ids (the callers pass R.color.*). Style 1, the one the app uses, rolls the text from the right
 * edge to the left edge.
 */
public class PolyvMarqueeItem {
    int style = 1;
    int duration = 5000;
    String text = "";
    int size = 16;
    @ColorRes
    int color = android.R.color.white;
    int textAlpha = 100;
    int interval;
    int lifeTime;
    int tweenTime;
    boolean hasStroke;
    boolean blurStroke;
    int strokeWidth;
    @ColorRes
    int strokeColor = android.R.color.black;
    int reappearTime;
    int strokeAlpha = 100;

    public PolyvMarqueeItem setStyle(int style) {
        this.style = style;
        return this;
    }

    /** Time one pass across the view takes. */
    public PolyvMarqueeItem setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public PolyvMarqueeItem setText(String text) {
        this.text = text;
        return this;
    }

    public PolyvMarqueeItem setSize(int size) {
        this.size = size;
        return this;
    }

    public PolyvMarqueeItem setColor(@ColorRes int color) {
        this.color = color;
        return this;
    }

    public PolyvMarqueeItem setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    /** Kept for the Polyv blink styles; the roll style does not use it. */
    public PolyvMarqueeItem setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Kept for the Polyv blink styles; the roll style does not use it. */
    public PolyvMarqueeItem setLifeTime(int lifeTime) {
        this.lifeTime = lifeTime;
        return this;
    }

    /** Kept for the Polyv blink styles; the roll style does not use it. */
    public PolyvMarqueeItem setTweenTime(int tweenTime) {
        this.tweenTime = tweenTime;
        return this;
    }

    public PolyvMarqueeItem setHasStroke(boolean hasStroke) {
        this.hasStroke = hasStroke;
        return this;
    }

    public PolyvMarqueeItem setBlurStroke(boolean blurStroke) {
        this.blurStroke = blurStroke;
        return this;
    }

    public PolyvMarqueeItem setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public PolyvMarqueeItem setStrokeColor(@ColorRes int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /** Pause between the end of one pass and the start of the next. */
    public PolyvMarqueeItem setReappearTime(int reappearTime) {
        this.reappearTime = reappearTime;
        return this;
    }

    public PolyvMarqueeItem setStrokeAlpha(int strokeAlpha) {
        this.strokeAlpha = strokeAlpha;
        return this;
    }
}
