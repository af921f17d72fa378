/*
 * Shows a user avatar: init inflates the avatar layout, AvatarView_ViewBinding binds the
 * CircleImageView field, and bindData hands a URL to GlideUtils to load into that view.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.utils.GlideUtils;
import com.torvazo.cloudtostudy.widgets.CircleImageView;
import com.torvazo.cloudtostudy.widgets.SDAppView;

public class AvatarView extends SDAppView {
    @BindView(R.id.iv_user_avatar)
    CircleImageView mAvatarView;

    public AvatarView(Context context) {
        super(context);
        init();
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.custom_avatar_view);
    }

    /**
     * Needs mAvatarView already bound; the URL is loaded into it with this view's Context.
     */
    public void bindData(String url){
        GlideUtils.loadImg(getContext(), url, mAvatarView);
    }
}
