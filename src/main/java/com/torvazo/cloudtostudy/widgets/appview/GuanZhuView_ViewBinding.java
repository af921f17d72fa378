/*
 * Connects GuanZhuView's status image, count text and btn_layout container to views found by id in
 * a source view; unbind clears all three fields and the stored target, and throws
 * IllegalStateException if called again.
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

public class GuanZhuView_ViewBinding implements Unbinder {
  private GuanZhuView target;

  @UiThread
  public GuanZhuView_ViewBinding(GuanZhuView target) {
    // One-argument form searches the target's own view tree.
    this(target, target);
  }

  @UiThread
  public GuanZhuView_ViewBinding(GuanZhuView target, View source) {
    this.target = target;

    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.c_iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.c_tv_count, "field 'mTvCount'", TextView.class);
    // GuanZhuView.init sets a click listener on this field, so it must be bound before init
    // reaches that line.
    target.btn_layout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btn_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanZhuView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
    target.mTvCount = null;
    target.btn_layout = null;
  }
}
