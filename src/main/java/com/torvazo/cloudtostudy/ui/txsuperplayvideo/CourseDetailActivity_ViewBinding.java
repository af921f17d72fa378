/*
 * Binds the course detail activity's layout to its fields and click handling. Twenty-three views
 * found under a root view are written into activity fields, including the app bar, toolbar,
 * coordinator layout and marquee view. Six views get debounced listeners that forward to
 * onViewClicked. Four of those six are also activity fields, while the play and child back views
 * are held only here. unbind reverses every field and listener and throws if repeated.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.littlejie.circleprogress.CourseGradientCircleProgress;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.ployview.PolyvMarqueeView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards, which the unbind check
   * relies on.
   */
  private CourseDetailActivity target;

  /**
   * One entry per click-bound view, needed because unbind must reach all six to clear their
   * listeners, including two that have no activity field.
   */
  private View btnTvCollectionView;
  private View btnTvDownloadView;
  private View btnIvBackView;
  private View btnTvDownJiangYiView;
  private View btnIvPlayView;
  private View btnIvBackChildView;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another class. The
    // description string such as "field 'mCircleProgressBar'" appears in that exception.
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mCircleProgressBar'", CourseGradientCircleProgress.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mFgContainerChild = Utils.findRequiredViewAsType(source, R.id.fg_container_child, "field 'mFgContainerChild'", FrameLayout.class);
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'mLoadingView'", ImageView.class);
    // A view that is both a field and a click target is fetched once, then cast, so the field and
    // the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_tv_collection, "field 'mBtnTvCollection' and method 'onViewClicked'");
    target.mBtnTvCollection = Utils.castView(view, R.id.btn_tv_collection, "field 'mBtnTvCollection'", TextView.class);
    btnTvCollectionView = view;
    // All six listeners share one debounce state, so a click on one debounced view also briefly
    // blocks clicks on the others until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every click goes to the same handler with the clicked view, which must branch on that
        // view to act.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_download, "field 'mBtnTvDownload' and method 'onViewClicked'");
    target.mBtnTvDownload = Utils.castView(view, R.id.btn_tv_download, "field 'mBtnTvDownload'", TextView.class);
    btnTvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayoutCourseTitle = Utils.findRequiredViewAsType(source, R.id.layout_course_title, "field 'mLayoutCourseTitle'", RelativeLayout.class);
    target.mFlTab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'mFlTab'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_iv_back, "field 'mBtnIvBack' and method 'onViewClicked'");
    target.mBtnIvBack = Utils.castView(view, R.id.btn_iv_back, "field 'mBtnIvBack'", ImageView.class);
    btnIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'mIvCourseCover'", ImageView.class);
    target.tvCour = Utils.findRequiredViewAsType(source, R.id.tv_cour, "field 'tvCour'", TextView.class);
    target.mLayoutCourseCover = Utils.findRequiredViewAsType(source, R.id.layout_course_cover, "field 'mLayoutCourseCover'", RelativeLayout.class);
    target.mPbLive = Utils.findRequiredViewAsType(source, R.id.pb_live, "field 'mPbLive'", ProgressBar.class);
    target.mTvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'mTvCourseType'", TextView.class);
    target.mTvCourseDes = Utils.findRequiredViewAsType(source, R.id.tv_course_des, "field 'mTvCourseDes'", TextView.class);
    target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mTvCourseTime'", TextView.class);
    target.audio_barlayout = Utils.findRequiredViewAsType(source, R.id.audio_barlayout, "field 'audio_barlayout'", AppBarLayout.class);
    // The field name differs from the layout id it is looked up by, so renaming either side means
    // changing this line.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.audio_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", PolyvMarqueeView.class);
    // Bound both to a field and to the shared click handler, like the collection, download and
    // back views.
    view = Utils.findRequiredView(source, R.id.btn_tv_down_jiangyi, "field 'btnTvDownJiangYi' and method 'onViewClicked'");
    target.btnTvDownJiangYi = Utils.castView(view, R.id.btn_tv_down_jiangyi, "field 'btnTvDownJiangYi'", TextView.class);
    btnTvDownJiangYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.img_shuiyin = Utils.findRequiredViewAsType(source, R.id.img_shuiyin, "field 'img_shuiyin'", ImageView.class);
    // Play and child back are click-only bindings with no activity field. Their references live
    // only in this object.
    view = Utils.findRequiredView(source, R.id.btn_iv_play, "method 'onViewClicked'");
    btnIvPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_iv_back_child, "method 'onViewClicked'");
    btnIvBackChildView = view;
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
    CourseDetailActivity target = this.target;
    // A second unbind throws here, before touching any field or listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-three activity fields are cleared. Activity code that reads them after unbind
    // gets null.
    target.mCircleProgressBar = null;
    target.mTvCourseTitle = null;
    target.mFgContainerChild = null;
    target.mSuperPlayerView = null;
    target.mLoadingView = null;
    target.mBtnTvCollection = null;
    target.mBtnTvDownload = null;
    target.mLayoutCourseTitle = null;
    target.mFlTab = null;
    target.mBtnIvBack = null;
    target.mIvCourseCover = null;
    target.tvCour = null;
    target.mLayoutCourseCover = null;
    target.mPbLive = null;
    target.mTvCourseType = null;
    target.mTvCourseDes = null;
    target.mTvCourseTime = null;
    target.audio_barlayout = null;
    target.mToolbar = null;
    target.mCoordinatorLayout = null;
    target.marqueeView = null;
    target.btnTvDownJiangYi = null;
    target.img_shuiyin = null;

    // Listeners are removed so the views no longer hold the listener objects, which capture the
    // activity.
    btnTvCollectionView.setOnClickListener(null);
    btnTvCollectionView = null;
    btnTvDownloadView.setOnClickListener(null);
    btnTvDownloadView = null;
    btnIvBackView.setOnClickListener(null);
    btnIvBackView = null;
    btnTvDownJiangYiView.setOnClickListener(null);
    btnTvDownJiangYiView = null;
    btnIvPlayView.setOnClickListener(null);
    btnIvPlayView = null;
    btnIvBackChildView.setOnClickListener(null);
    btnIvBackChildView = null;
  }
}
