/*
 * Binds the list view, the refresh content group and the smart refresh layout of
 * MyCollectionFragment's inflated layout to its fields. The fragment binds in onCreateView and
 * unbinds in onDestroyView.
 */
package com.torvazo.cloudtostudy.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.appview.RefreshContentViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionFragment_ViewBinding implements Unbinder {
  private MyCollectionFragment target;

  /**
   * A fragment has no window, so the only constructor takes source, which must be the root view
   * that onCreateView inflated.
   */
  @UiThread
  public MyCollectionFragment_ViewBinding(MyCollectionFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mRefreshContentViewGroup = Utils.findRequiredViewAsType(source, R.id.refresh_content_view_group, "field 'mRefreshContentViewGroup'", RefreshContentViewGroup.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind throw.
    this.target = null;

    // After this, methods such as getData that touch mRefreshContentViewGroup or mAdapter's list
    // must not run until onCreateView binds again.
    target.mListView = null;
    target.mRefreshContentViewGroup = null;
    target.mSmartRefreshLayout = null;
  }
}
