/*
 * Fills SixImgsView's grid field with the view found by id under a source view, and nulls it on
 * unbind.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.MyGridView;

public class SixImgsView_ViewBinding implements Unbinder {
  private SixImgsView target;

  @UiThread
  public SixImgsView_ViewBinding(SixImgsView target) {
    this(target, target);
  }

  @UiThread
  public SixImgsView_ViewBinding(SixImgsView target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a MyGridView.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.c_child_grid_view, "field 'mGridView'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SixImgsView target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}
