/*
 * Finds the list view and two buttons under the given root view, stores the list in the fragment,
 * and sends clicks on both buttons to the fragment's one onViewClicked handler. unbind undoes this
 * once: it clears the fragment field and removes both listeners. A second call throws.
 */
package com.torvazo.cloudtostudy.ui.fragment.questiondb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;

public class TestPaperShaiXuanFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value is how unbind detects that it has
   * already run.
   */
  private TestPaperShaiXuanFragment target;

  /**
   * Held only so unbind can detach the click listeners, since the fragment keeps no field for
   * either button.
   */
  private View btnTvResetView;
  private View btnTvOkView;

  @UiThread
  public TestPaperShaiXuanFragment_ViewBinding(final TestPaperShaiXuanFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Both buttons reach the same handler with the clicked view, so the handler has to tell them
    // apart by that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.btn_tv_reset, "method 'onViewClicked'");
    btnTvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_ok, "method 'onViewClicked'");
    btnTvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestPaperShaiXuanFragment target = this.target;
    // Fails fast on a repeated unbind instead of calling setOnClickListener on button references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    btnTvResetView.setOnClickListener(null);
    btnTvResetView = null;
    btnTvOkView.setOnClickListener(null);
    btnTvOkView = null;
  }
}
