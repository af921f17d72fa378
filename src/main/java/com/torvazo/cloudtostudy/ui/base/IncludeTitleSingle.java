/*
 * Finds the four title bar views in the given screen once, at construction, and keeps them for
 * later calls. Any id missing from the layout leaves its field null, and the matching setter or
 * getter then skips it. setIMRBgR and setTVR(String) also make their view visible.
 */
package com.torvazo.cloudtostudy.ui.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvazo.cloudtostudy.R;

/**
 * 标题栏 include_title_single：左侧返回、中间标题、右侧文字和右侧图标。
 * Screens whose layout has no title bar get an instance too; its setters then do nothing.
 */
public class IncludeTitleSingle {
    private ImageView mIvLeft;
    private TextView mTvCenter;
    private TextView mTvRight;
    private ImageView mIvRight;

    public IncludeTitleSingle(final Activity activity) {
        mIvLeft = activity.findViewById(R.id.title_image_left);
        mTvCenter = activity.findViewById(R.id.tv_content_center);
        mTvRight = activity.findViewById(R.id.tv_content_right_r);
        // The right icon is the ImageView with id tv_content_right; the right text uses
        // tv_content_right_r.
        mIvRight = activity.findViewById(R.id.tv_content_right);
        if (mIvLeft != null) {
            // 返回
            mIvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the screen that was passed to the constructor.
                    activity.finish();
                }
            });
        }
    }

    public void setTitle(String title) {
        if (mTvCenter != null) {
            mTvCenter.setText(title);
        }
    }

    /**
     * 右侧图标
     */
    public void setIMRBgR(int resId) {
        if (mIvRight != null) {
            mIvRight.setBackgroundResource(resId);
            mIvRight.setVisibility(View.VISIBLE);
        }
    }

    public void setIVRListener(View.OnClickListener listener) {
        if (mIvRight != null) {
            mIvRight.setOnClickListener(listener);
        }
    }

    /**
     * 右侧文字
     */
    public void setTVR(String text) {
        if (mTvRight != null) {
            mTvRight.setText(text);
            mTvRight.setVisibility(View.VISIBLE);
        }
    }

    public void setTVR(View.OnClickListener listener) {
        if (mTvRight != null) {
            mTvRight.setOnClickListener(listener);
        }
    }

    public String getTVR() {
        // Returns an empty string, never null, when the layout has no right text view.
        return mTvRight == null ? "" : mTvRight.getText().toString();
    }
}
