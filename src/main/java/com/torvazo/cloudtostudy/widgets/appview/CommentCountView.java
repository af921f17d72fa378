/*
 * Displays a comment icon next to a numeric count kept in mCount. setCount(int) stores the value
 * and renders it through setCount(String); setAddOne and setSubOne move mCount by one and
 * re-render, so the shown text follows the stored count only when the int paths are used.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.SDAppView;

public class CommentCountView extends SDAppView {
    @BindView(R.id.c_iv_status)
    ImageView mIvStatus;
    @BindView(R.id.c_tv_count)
    TextView mTvCount;

    private int mCount = 0;
    private String mId;

    public CommentCountView(Context context) {
        super(context);
        init();
    }

    public CommentCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.custom_comment_count_view);
        // Relies on mIvStatus being bound once setContentView has returned, since it is used
        // straight away.
        mIvStatus.setImageResource(R.mipmap.ic_comment);
    }

    public void setCount(int count) {
        mCount = count;
        setCount("" + count);
    }

    /**
     * Writes the text without touching mCount, and returns silently when mTvCount is null, such as
     * after its binding has been cleared.
     */
    public void setCount(String text) {
        if (mTvCount == null) {
            return;
        }
        mTvCount.setText(text);
    }

    public void setAddOne() {
        mCount++;
        setCount(mCount);
    }

    /**
     * No lower bound: starting from 0 this shows -1.
     */
    public void setSubOne() {
        mCount--;
        setCount(mCount);
    }

    /**
     * Only stored; nothing in this class reads mId.
     */
    public void setId(String id) {
        mId = id;
    }
}
