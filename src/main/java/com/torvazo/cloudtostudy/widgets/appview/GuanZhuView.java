/*
 * Shows a follow toggle: an icon plus a text view that holds either a follow label or a number.
 * init starts in the off state and routes clicks on btn_layout to this view's onClick.
 * setImageStatus switches icon and label together from a "1"/other flag, while setCount and upData
 * write mCount into the same mTvCount, so whichever was called last decides the text.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.SDAppView;

public class GuanZhuView extends SDAppView {
    @BindView(R.id.c_iv_status)
    ImageView mIvStatus;
    @BindView(R.id.c_tv_count)
    TextView mTvCount;
    @BindView(R.id.btn_layout)
    LinearLayout btn_layout;
    private String mCommentId;

    private int mCount = 0;

    public GuanZhuView(Context context) {
        super(context);
        init();
    }

    public GuanZhuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuanZhuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.custom_comment_count_view);
        mIvStatus.setImageResource(R.mipmap.ic_guanzhu_off);
        mTvCount.setText("未关注");
        // This view is the listener; its onClick only passes on to SDAppView's handler.
        btn_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public void setCount(int count) {
        mCount = count;
        setCount("" + count);
    }

    public void setCount(String text) {
        if (mTvCount == null) {
            return;
        }
        mTvCount.setText(text);
    }

    /**
     * "1" adds one and "0" subtracts one from mCount; null, empty or any other value leaves it
     * unchanged. Example: with mCount 5, upData("0") shows "4".
     */
    public void upData(String flag) {
        if (TextUtils.isEmpty(flag)) {
            return;
        }
        if (flag.equals("1")) {
            setAddOne();
        } else if (flag.equals("0")) {
            setSubOne();
        }
    }


    private void setAddOne() {
        mCount++;
        setCount(mCount);
    }

    private void setSubOne() {
        mCount--;
        setCount(mCount);
    }

    public void setImageStatus(String status) {
        // "1".equals is null-safe: null or any value other than "1" picks the off icon and the off
        // label.
        mIvStatus.setImageResource("1".equals(status) ? R.mipmap.ic_guanzhu_on : R.mipmap.ic_guanzhu_off);
        mTvCount.setText("1".equals(status) ? "已关注" : "未关注");
    }

    /**
     * Changes only the icon; the text in mTvCount is left as it was.
     */
    public void setImageStatus(@DrawableRes int resId) {
        mIvStatus.setImageResource(resId);
    }

    /**
     * Only stored; mCommentId has no reader in this class.
     */
    public void setId(String id) {
        mCommentId = id;
    }
}
