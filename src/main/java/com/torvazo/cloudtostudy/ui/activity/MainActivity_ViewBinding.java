/*
 * Links MainActivity's five tab layouts to its fields and sends a click on any of them to
 * onViewClicked through a debouncing listener, which ignores repeat clicks until it re-enables
 * itself on the next frame. It keeps its own reference to each bound view so that unbind can
 * detach the listeners and null the activity's fields. unbind can run once; a second call throws
 * IllegalStateException.
 */
package com.torvazo.cloudtostudy.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewHome;

  private View viewVideo;

  private View viewLiving;

  private View viewQuestions;

  private View viewMe;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message text names the field and method
    // for that error; castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_layout_home, "field 'mBtnLayoutHome' and method 'onViewClicked'");
    target.mBtnLayoutHome = Utils.castView(view, R.id.btn_layout_home, "field 'mBtnLayoutHome'", LinearLayout.class);
    // Kept so unbind can remove this listener later; the same pattern repeats for the other four
    // tabs.
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layout_video, "field 'mBtnLayoutVideo' and method 'onViewClicked'");
    target.mBtnLayoutVideo = Utils.castView(view, R.id.btn_layout_video, "field 'mBtnLayoutVideo'", LinearLayout.class);
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layout_living, "field 'mBtnLayoutLiving' and method 'onViewClicked'");
    target.mBtnLayoutLiving = Utils.castView(view, R.id.btn_layout_living, "field 'mBtnLayoutLiving'", LinearLayout.class);
    viewLiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layout_questions, "field 'mBtnLayoutQuestions' and method 'onViewClicked'");
    target.mBtnLayoutQuestions = Utils.castView(view, R.id.btn_layout_questions, "field 'mBtnLayoutQuestions'", LinearLayout.class);
    viewQuestions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layout_me, "field 'mBtnLayoutMe' and method 'onViewClicked'");
    target.mBtnLayoutMe = Utils.castView(view, R.id.btn_layout_me, "field 'mBtnLayoutMe'", LinearLayout.class);
    viewMe = view;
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
    MainActivity target = this.target;
    // A null target means unbind has already run; target is cleared before any other step, so a
    // second call fails here instead of reaching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLayoutHome = null;
    target.mBtnLayoutVideo = null;
    target.mBtnLayoutLiving = null;
    target.mBtnLayoutQuestions = null;
    target.mBtnLayoutMe = null;

    // Removing the listeners stops clicks from reaching the activity once the bindings are
    // cleared.
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewLiving.setOnClickListener(null);
    viewLiving = null;
    viewQuestions.setOnClickListener(null);
    viewQuestions = null;
    viewMe.setOnClickListener(null);
    viewMe = null;
  }
}
