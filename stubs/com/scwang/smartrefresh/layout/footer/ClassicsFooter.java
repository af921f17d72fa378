// Stand-in for SmartRefreshLayout 1.1's ClassicsFooter: a plain text line shown below the content
// while pulling up or loading; SmartRefreshLayout sets its text for each state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        setTextSize(14);
        setTextColor(0xFF666666);
    }
}
