/*
 * Binds AnswerView's two text-view fields to views found by id under a source view and clears them
 * again. The constructor stores the target and does the lookups; unbind nulls the stored target
 * before clearing the fields, so a second unbind throws IllegalStateException.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;

public class AnswerView_ViewBinding implements Unbinder {
  private AnswerView target;

  @UiThread
  public AnswerView_ViewBinding(AnswerView target) {
    // The view searches its own hierarchy, so it serves as both target and source.
    this(target, target);
  }

  @UiThread
  public AnswerView_ViewBinding(AnswerView target, View source) {
    this.target = target;

    // Throws if tv_pager_answer is absent or is not a TextView; the quoted field name goes into
    // that error.
    target.mTvPagerAnswer = Utils.findRequiredViewAsType(source, R.id.tv_pager_answer, "field 'mTvPagerAnswer'", TextView.class);
    target.mTvPagerSolution = Utils.findRequiredViewAsType(source, R.id.tv_pager_solution, "field 'mTvPagerSolution'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPagerAnswer = null;
    target.mTvPagerSolution = null;
  }
}
