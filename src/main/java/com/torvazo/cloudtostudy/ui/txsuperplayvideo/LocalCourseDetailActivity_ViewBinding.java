/*
 * Binds the activity's locally stored course screen. Eighteen views found under a root view, among
 * them the player, marquee view and centre layout, are written into activity fields. Four
 * clickable views get debounced listeners that call onViewClicked with the clicked view. Of those,
 * download, collection and back are also fields, while play is held only here. unbind clears all
 * of it and works only once.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class LocalCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. That null is what makes a repeated unbind throw.
   */
  private LocalCourseDetailActivity target;

  /**
   * Kept so unbind can remove listeners; the play view has no other reference here.
   */
  private View btnTvDownloadView;
  private View btnTvCollectionView;
  private View btnIvBackView;
  private View btnIvPlayView;

  @UiThread
  public LocalCourseDetailActivity_ViewBinding(LocalCourseDetailActivity target) {
    // Lookups start at the window's decor view, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalCourseDetailActivity_ViewBinding(final LocalCourseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups stop the constructor with an exception on a missing id or wrong view class,
    // so fields after the failing line stay unset.
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mCircleProgressBar'", CourseGradientCircleProgress.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    // Fetched once for both roles, which keeps the download field and the clicked view the same
    // object.
    view = Utils.findRequiredView(source, R.id.btn_tv_download, "field 'mBtnTvDownload' and method 'onViewClicked'");
    target.mBtnTvDownload = Utils.castView(view, R.id.btn_tv_download, "field 'mBtnTvDownload'", TextView.class);
    btnTvDownloadView = view;
    // Debounced: after one click, further clicks on any debounced view are ignored until a posted
    // step on the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Captures the constructor's target parameter, so the listener keeps the activity
        // reachable until unbind clears it.
        target.onViewClicked(clicked);
      }
    });
    // Only this screen binds this centre layout, and it has no click handling.
    target.mLayoutCenter = Utils.findRequiredViewAsType(source, R.id.layout_center, "field 'mLayoutCenter'", LinearLayout.class);
    target.mFgContainerChild = Utils.findRequiredViewAsType(source, R.id.fg_container_child, "field 'mFgContainerChild'", FrameLayout.class);
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'mLoadingView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_tv_collection, "field 'mBtnTvCollection' and method 'onViewClicked'");
    target.mBtnTvCollection = Utils.castView(view, R.id.btn_tv_collection, "field 'mBtnTvCollection'", TextView.class);
    btnTvCollectionView = view;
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
    target.mLayoutCourseCover = Utils.findRequiredViewAsType(source, R.id.layout_course_cover, "field 'mLayoutCourseCover'", RelativeLayout.class);
    target.mPbLive = Utils.findRequiredViewAsType(source, R.id.pb_live, "field 'mPbLive'", ProgressBar.class);
    target.mTvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'mTvCourseType'", TextView.class);
    target.mTvCourseDes = Utils.findRequiredViewAsType(source, R.id.tv_course_des, "field 'mTvCourseDes'", TextView.class);
    target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mTvCourseTime'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", PolyvMarqueeView.class);
    // Click-only binding: onViewClicked receives this view but the activity stores no field for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_iv_play, "method 'onViewClicked'");
    btnIvPlayView = view;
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
    LocalCourseDetailActivity target = this.target;
    // Throws before any clearing when unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above catches any later call.
    this.target = null;

    // All eighteen fields are reset, so activity code running after unbind sees null views.
    target.mCircleProgressBar = null;
    target.mTvCourseTitle = null;
    target.mBtnTvDownload = null;
    target.mLayoutCenter = null;
    target.mFgContainerChild = null;
    target.mSuperPlayerView = null;
    target.mLoadingView = null;
    target.mBtnTvCollection = null;
    target.mLayoutCourseTitle = null;
    target.mFlTab = null;
    target.mBtnIvBack = null;
    target.mIvCourseCover = null;
    target.mLayoutCourseCover = null;
    target.mPbLive = null;
    target.mTvCourseType = null;
    target.mTvCourseDes = null;
    target.mTvCourseTime = null;
    target.marqueeView = null;

    // Each listener is detached before its reference is dropped. The views then stop holding the
    // listener and, through it, the activity.
    btnTvDownloadView.setOnClickListener(null);
    btnTvDownloadView = null;
    btnTvCollectionView.setOnClickListener(null);
    btnTvCollectionView = null;
    btnIvBackView.setOnClickListener(null);
    btnIvBackView = null;
    btnIvPlayView.setOnClickListener(null);
    btnIvPlayView = null;
  }
}
