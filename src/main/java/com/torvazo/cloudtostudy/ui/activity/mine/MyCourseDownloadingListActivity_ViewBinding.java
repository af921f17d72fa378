/*
 * Attaches MyCourseDownloadingListActivity's annotated view fields to views found by id and routes
 * clicks on the delete and select-all buttons to its onViewClicked, then undoes all of that in
 * unbind. The binding keeps the two button views so that unbind can detach their listeners after
 * the activity fields are cleared. Binding and unbinding are marked for the UI thread, and unbind
 * may succeed only once per binding.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.appview.RefreshContentViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCourseDownloadingListActivity_ViewBinding implements Unbinder {
  private MyCourseDownloadingListActivity target;

  private View btnOkView;
  private View btnChooseAllView;

  @UiThread
  public MyCourseDownloadingListActivity_ViewBinding(MyCourseDownloadingListActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseDownloadingListActivity_ViewBinding(final MyCourseDownloadingListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws here, naming the
    // field in the message.
    target.mRefreshContentViewGroup = Utils.findRequiredViewAsType(source, R.id.refresh_content_view_group, "field 'mRefreshContentViewGroup'", RefreshContentViewGroup.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
    btnOkView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_all, "field 'mBtnChooseAll' and method 'onViewClicked'");
    target.mBtnChooseAll = Utils.castView(view, R.id.btn_choose_all, "field 'mBtnChooseAll'", TextView.class);
    btnChooseAllView = view;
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
    MyCourseDownloadingListActivity target = this.target;
    // A second call finds target already null and throws, which rules out unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshContentViewGroup = null;
    target.mListView = null;
    target.mSmartRefreshLayout = null;
    target.mLayoutBottom = null;
    target.mBtnOk = null;
    target.mBtnChooseAll = null;

    // Listeners are removed so that the retained button views no longer reference the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnChooseAllView.setOnClickListener(null);
    btnChooseAllView = null;
  }
}
