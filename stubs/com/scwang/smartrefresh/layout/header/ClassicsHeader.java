// Stand-in for SmartRefreshLayout 1.1's ClassicsHeader: a plain text line shown above the content
// while pulling down; SmartRefreshLayout sets its text for each state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        setTextSize(14);
        setTextColor(0xFF666666);
    }
}
