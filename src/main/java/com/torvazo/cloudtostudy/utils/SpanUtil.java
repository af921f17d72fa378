/*
 * Collects text pieces, styled spans included, into one SpannableStringBuilder in call order and
 * sets the joined result on a TextView.
 */
package com.torvazo.cloudtostudy.utils;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * 分段拼接文字：SpanUtil.create().addSection(..).showIn(textView)
 */
public class SpanUtil {
    private SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public static SpanUtil create() {
        return new SpanUtil();
    }

    public SpanUtil addSection(CharSequence section) {
        // Null sections are skipped, so they add nothing to the text.
        if (section != null) {
            mBuilder.append(section);
        }
        return this;
    }

    public void showIn(TextView textView) {
        textView.setText(mBuilder);
    }
}
