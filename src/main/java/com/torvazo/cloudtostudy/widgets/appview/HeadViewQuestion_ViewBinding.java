/*
 * Looks up the banner view inside HeadViewQuestion and stores it in the view's banner field, then
 * clears that field on unbind.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;
import com.youth.banner.Banner;

/**
 * Binds HeadViewQuestion's banner field and clears it on unbind.
 */
public class HeadViewQuestion_ViewBinding implements Unbinder {
  private HeadViewQuestion target;

  @UiThread
  public HeadViewQuestion_ViewBinding(HeadViewQuestion target) {
    // HeadViewQuestion is itself the source view, so its layout must be inflated into it before
    // this runs.
    this(target, target);
  }

  @UiThread
  public HeadViewQuestion_ViewBinding(HeadViewQuestion target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadViewQuestion target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
