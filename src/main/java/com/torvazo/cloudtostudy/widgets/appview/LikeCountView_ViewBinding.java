/*
 * Binds LikeCountView's status image, count text and btn_layout by id from a source view; unbind
 * clears those fields and its own target, so a second call throws IllegalStateException.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;

public class LikeCountView_ViewBinding implements Unbinder {
  private LikeCountView target;

  @UiThread
  public LikeCountView_ViewBinding(LikeCountView target) {
    // Passing the view as both arguments searches its own hierarchy.
    this(target, target);
  }

  @UiThread
  public LikeCountView_ViewBinding(LikeCountView target, View source) {
    this.target = target;

    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.c_iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.c_tv_count, "field 'mTvCount'", TextView.class);
    // Required: a missing btn_layout id or a view that is not a LinearLayout throws here.
    target.btn_layout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btn_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeCountView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
    target.mTvCount = null;
    target.btn_layout = null;
  }
}
