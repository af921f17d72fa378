/*
 * Connects the download-list screen's refresh container, list, refresh layout and bottom bar to
 * fields on MyCourseDownloadListActivity. The "choose all" and "confirm" buttons are each stored
 * as a field and also sent to its onViewClicked. Construction finds the views inside the given
 * source, or inside the window's decor view for the one-argument form. unbind clears every field
 * and listener, and a second call to it throws.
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

public class MyCourseDownloadListActivity_ViewBinding implements Unbinder {
  private MyCourseDownloadListActivity target;

  /**
   * These views are kept so that unbind can remove their listeners after the activity's own fields
   * are cleared.
   */
  private View btnOkView;

  private View btnChooseAllView;

  @UiThread
  public MyCourseDownloadListActivity_ViewBinding(MyCourseDownloadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseDownloadListActivity_ViewBinding(final MyCourseDownloadListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRefreshContentViewGroup = Utils.findRequiredViewAsType(source, R.id.refresh_content_view_group, "field 'mRefreshContentViewGroup'", RefreshContentViewGroup.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    // One lookup serves both the field and the click listener, so the activity's field and the
    // listener's view are the same object.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    // The view is cast to TextView after the lookup. If the id belongs to another widget type,
    // this fails and names the mBtnOk field.
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
    btnOkView = view;
    // The debouncing listener collapses rapid repeated taps, so one burst of taps opens the delete
    // dialog only once.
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
    MyCourseDownloadListActivity target = this.target;
    // The target is cleared before its fields, so a failure part-way through still counts as
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshContentViewGroup = null;
    target.mListView = null;
    target.mSmartRefreshLayout = null;
    target.mLayoutBottom = null;
    target.mBtnOk = null;
    target.mBtnChooseAll = null;

    // Removing the listeners drops their references to the activity, which was captured as a final
    // variable in the constructor.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnChooseAllView.setOnClickListener(null);
    btnChooseAllView = null;
  }
}
