/*
 * Looks up iv_user_avatar under a source view and assigns it to AvatarView.mAvatarView; unbind
 * clears that field and the stored target, and a second unbind throws IllegalStateException.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.CircleImageView;

public class AvatarView_ViewBinding implements Unbinder {
  private AvatarView target;

  @UiThread
  public AvatarView_ViewBinding(AvatarView target) {
    this(target, target);
  }

  @UiThread
  public AvatarView_ViewBinding(AvatarView target, View source) {
    this.target = target;

    // Fails if the id is absent or the view found is not a CircleImageView.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mAvatarView'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
  }
}
