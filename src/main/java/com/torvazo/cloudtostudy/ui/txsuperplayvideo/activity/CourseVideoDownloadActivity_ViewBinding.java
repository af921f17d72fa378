/*
 * Binds CourseVideoDownloadActivity's views and click handlers from a root view, and undoes that
 * binding. The constructor finds the list and the choose-all button, and sends clicks on both
 * buttons to target.onViewClicked through debouncing listeners. It keeps the two clicked views so
 * unbind() can remove their listeners and clear the references. unbind() works once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;

public class CourseVideoDownloadActivity_ViewBinding implements Unbinder {
  private CourseVideoDownloadActivity target;

  private View view2131296819;

  private View view2131296811;

  @UiThread
  public CourseVideoDownloadActivity_ViewBinding(CourseVideoDownloadActivity target) {
    // With no source view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseVideoDownloadActivity_ViewBinding(final CourseVideoDownloadActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the required id is missing.
    target.mExpandedListView = Utils.findRequiredViewAsType(source, R.id.expanded_list_view, "field 'mExpandedListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_tv_choose_all, "field 'mBtnTvChooseAll' and method 'onViewClicked'");
    target.mBtnTvChooseAll = Utils.castView(view, R.id.btn_tv_choose_all, "field 'mBtnTvChooseAll'", TextView.class);
    // The view is kept so unbind() can remove its click listener later.
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_download_start, "method 'onViewClicked'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVideoDownloadActivity target = this.target;
    // Clearing target first makes any later unbind() call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandedListView = null;
    target.mBtnTvChooseAll = null;

    // Removing the listeners stops later clicks from calling a target that is no longer bound.
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
  }
}
