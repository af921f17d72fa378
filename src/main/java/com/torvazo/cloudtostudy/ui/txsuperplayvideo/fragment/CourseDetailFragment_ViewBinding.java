/*
 * Looks up the status view and the WebView by id in the inflated detail layout, assigns them to
 * the fragment, and clears both fields on unbind.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.appview.RefreshContentViewGroup;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  private CourseDetailFragment target;

  @UiThread
  public CourseDetailFragment_ViewBinding(CourseDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type.
    target.mRefreshContentViewGroup = Utils.findRequiredViewAsType(source, R.id.refresh_content_view_group, "field 'mRefreshContentViewGroup'", RefreshContentViewGroup.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshContentViewGroup = null;
    target.mWebView = null;
  }
}
