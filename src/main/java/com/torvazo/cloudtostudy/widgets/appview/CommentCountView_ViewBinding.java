/*
 * Binds CommentCountView's status image and count text by id within a source view; unbind nulls
 * both fields together with its own target reference.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;

public class CommentCountView_ViewBinding implements Unbinder {
  private CommentCountView target;

  @UiThread
  public CommentCountView_ViewBinding(CommentCountView target) {
    // One-argument form searches the target's own view tree.
    this(target, target);
  }

  @UiThread
  public CommentCountView_ViewBinding(CommentCountView target, View source) {
    this.target = target;

    // Both ids must exist and match their declared types, or the lookup throws.
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.c_iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.c_tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentCountView target = this.target;
    // Clearing target first makes any repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
    target.mTvCount = null;
  }
}
