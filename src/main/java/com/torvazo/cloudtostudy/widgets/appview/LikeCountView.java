/*
 * Like counter: an icon and a count text inside btn_layout. Clicks on btn_layout reach onClick,
 * which runs SDAppView's handling and then doLike. The count lives in mCount; setCount(int) stores
 * and renders it, and upData moves it by one from a "1"/"0" flag. setImageStatus only swaps the
 * icon, so icon and count are set independently.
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

public class LikeCountView extends SDAppView {
    @BindView(R.id.c_iv_status)
    ImageView mIvStatus;
    @BindView(R.id.c_tv_count)
    TextView mTvCount;
    @BindView(R.id.btn_layout)
    LinearLayout btn_layout;
    private String mCommentId;

    private int mCount = 0;

    public LikeCountView(Context context) {
        super(context);
        init();
    }

    public LikeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.custom_comment_count_view);
        mIvStatus.setImageResource(R.mipmap.ic_like_off);
        btn_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The SDAppView handling runs first, then doLike.
        super.onClick(v);
        doLike();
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
     * "1" increments and "0" decrements; null, empty or other strings are ignored. Example: with
     * mCount 0, upData("0") shows "-1".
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
        // null or anything other than "1" selects the off icon; the count text is untouched.
        mIvStatus.setImageResource("1".equals(status) ? R.mipmap.ic_like_on : R.mipmap.ic_like_off);
    }

    public void setImageStatus(@DrawableRes int resId) {
        mIvStatus.setImageResource(resId);
    }

    /**
     * Read by doLike, which returns at once while the id is null or empty.
     */
    public void setId(String id) {
        mCommentId = id;
    }

    private void doLike() {
        if (TextUtils.isEmpty(mCommentId)) {
            return;
        }
    }
}
