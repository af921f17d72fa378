/*
 * Connects SecretPersonActivity's annotated fields to views in its layout. The constructor looks
 * up each id under a root view and assigns the cast result to the matching field, and unbind
 * reverses this by nulling the fields. The Unbinder returned by ButterKnife.bind(activity) can be
 * unbound only once.
 */
package com.torvazo.cloudtostudy.ui.activity.xieyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;

public class SecretPersonActivity_ViewBinding implements Unbinder {
  private SecretPersonActivity target;

  @UiThread
  public SecretPersonActivity_ViewBinding(SecretPersonActivity target) {
    // With no root given, lookups start from the window's decor view, so setContentView must
    // already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecretPersonActivity_ViewBinding(SecretPersonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view is not of the requested class, so a layout that drops one of these ids fails
    // here rather than later.
    target.titleImageLeft = Utils.findRequiredViewAsType(source, R.id.title_image_left, "field 'titleImageLeft'", ImageView.class);
    target.tvContentLeft = Utils.findRequiredViewAsType(source, R.id.tv_content_left, "field 'tvContentLeft'", TextView.class);
    target.tvContentCenter = Utils.findRequiredViewAsType(source, R.id.tv_content_center, "field 'tvContentCenter'", TextView.class);
    target.tvContentRightR = Utils.findRequiredViewAsType(source, R.id.tv_content_right_r, "field 'tvContentRightR'", TextView.class);
    target.tvContentRight = Utils.findRequiredViewAsType(source, R.id.tv_content_right, "field 'tvContentRight'", ImageView.class);
    target.singleViewRoot = Utils.findRequiredViewAsType(source, R.id.single_view_root, "field 'singleViewRoot'", RelativeLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    SecretPersonActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleImageLeft = null;
    target.tvContentLeft = null;
    target.tvContentCenter = null;
    target.tvContentRightR = null;
    target.tvContentRight = null;
    target.singleViewRoot = null;
    target.tvText = null;
  }
}
