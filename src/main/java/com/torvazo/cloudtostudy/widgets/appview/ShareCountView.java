/*
 * Share indicator made of a fixed share icon plus a count label that stays hidden until a count is
 * set. Each constructor calls init, which sets the content layout and then configures the views
 * bound into mIvStatus and mTvCount.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.SDAppView;

public class ShareCountView extends SDAppView {


    @BindView(R.id.c_iv_status)
    ImageView mIvStatus;
    @BindView(R.id.c_tv_count)
    TextView mTvCount;

    /**
     * 所属的唯一id，用于标示
     */
    private String mId;

    public ShareCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public ShareCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public ShareCountView(Context context) {
        super(context);
        init();
    }


    @Override
    protected void init() {
        super.init();
        // The two bound fields are used right after this call, so they must already be filled when
        // setContentView returns.
        setContentView(R.layout.custom_comment_count_view);
        mIvStatus.setImageResource(R.mipmap.ic_share);
        // The count remains hidden until setCount is called.
        mTvCount.setVisibility(View.GONE);

    }

    public void setCount(int count) {
        // The number is turned into text, so 12 becomes "12".
        setCount("" + count);

    }


    public void setCount(String count) {
        // Skips the update when the label field is null, as it is after unbinding.
        if (mTvCount == null)
            return;
        mTvCount.setVisibility(View.VISIBLE);
        mTvCount.setText(count);
    }

    /**
     * The id is only stored; nothing in this class reads it.
     */
    public void setId(String id) {
        this.mId = id;
    }


}
