/*
 * Fills ShareCountView's icon and count fields with views looked up by id under a source view, and
 * nulls them again on unbind. The single-argument constructor searches the target view itself.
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

public class ShareCountView_ViewBinding implements Unbinder {
  private ShareCountView target;

  @UiThread
  public ShareCountView_ViewBinding(ShareCountView target) {
    this(target, target);
  }

  @UiThread
  public ShareCountView_ViewBinding(ShareCountView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // requested class.
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.c_iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.c_tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCountView target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
    target.mTvCount = null;
  }
}
