/*
 * Looks up the chapter list view by id in the inflated layout, assigns it to the fragment, and
 * clears it again on unbind.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;

public class CourseChapterListFragment_ViewBinding implements Unbinder {
  private CourseChapterListFragment target;

  @UiThread
  public CourseChapterListFragment_ViewBinding(CourseChapterListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mExpandedListView = Utils.findRequiredViewAsType(source, R.id.expanded_list_view, "field 'mExpandedListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseChapterListFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandedListView = null;
  }
}
