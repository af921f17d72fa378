/*
 * Butter Knife binder that finds the draw_layout view under the activity's window (or under a
 * given root view) and stores it in mDrawLayout. unbind clears that field and may run only once
 * per binder.
 */
package com.torvazo.cloudtostudy.ui.activity.questiondb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.VerticalDrawerLayout;

public class BaseQuestionTitleActivity_ViewBinding implements Unbinder {
  private BaseQuestionTitleActivity target;

  @UiThread
  public BaseQuestionTitleActivity_ViewBinding(BaseQuestionTitleActivity target) {
    // The decor view is the window's root, so the lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseQuestionTitleActivity_ViewBinding(BaseQuestionTitleActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a VerticalDrawerLayout; the quoted text names
    // the field in that error.
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'mDrawLayout'", VerticalDrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseQuestionTitleActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawLayout = null;
  }
}
