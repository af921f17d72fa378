/*
 * Wires the course detail screen of an activity. Fifteen views are found under a root view and
 * written into the activity's fields. Four clickable views get debounced listeners that all call
 * the activity's onViewClicked with the clicked view. Two of those four (collection and back) are
 * also stored in activity fields, while the download and play views are kept only by this object.
 * unbind clears every activity field and listener and may run only once.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.tencent.liteav.demo.play.SuperPlayerView;

public class BuyCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. Its null state is the guard that makes a second
   * unbind throw.
   */
  private BuyCourseDetailActivity target;

  /**
   * References kept only so unbind can remove the listeners. Nothing else holds the download and
   * play views here.
   */
  private View btnTvCollectionView;
  private View btnIvBackView;
  private View btnTvDownloadView;
  private View btnIvPlayView;

  @UiThread
  public BuyCourseDetailActivity_ViewBinding(BuyCourseDetailActivity target) {
    // Searches the whole window from its decor view, so the content layout must already be set.
    // Otherwise the first required lookup fails with an exception that carries that lookup's
    // description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCourseDetailActivity_ViewBinding(final BuyCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id, or a view of another class, stops the constructor
    // with an exception and leaves the later fields unset.
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mCircleProgressBar'", CourseGradientCircleProgress.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mFgContainerChild = Utils.findRequiredViewAsType(source, R.id.fg_container_child, "field 'mFgContainerChild'", FrameLayout.class);
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'mLoadingView'", ImageView.class);
    // Found once and used twice, cast into the activity field and given a listener. The
    // description string names both uses so an error message points at either.
    view = Utils.findRequiredView(source, R.id.btn_tv_collection, "field 'mBtnTvCollection' and method 'onViewClicked'");
    target.mBtnTvCollection = Utils.castView(view, R.id.btn_tv_collection, "field 'mBtnTvCollection'", TextView.class);
    btnTvCollectionView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable step. Quick double taps therefore call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener captures the constructor's target parameter, not the field, so it
        // keeps the activity reachable until unbind removes the listener.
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
    // Bound for clicks only. The activity has no field for this view and must find it through the
    // clicked view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_tv_download, "method 'onViewClicked'");
    btnTvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    BuyCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second call hits the check above even though the rest of
    // unbind has already run.
    this.target = null;

    // After this point the activity's view fields read as null, so any activity code that runs
    // after unbind must not dereference them.
    target.mCircleProgressBar = null;
    target.mTvCourseTitle = null;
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

    // Detaching each listener drops the view's reference to the anonymous listener and, through
    // it, to the activity.
    btnTvCollectionView.setOnClickListener(null);
    btnTvCollectionView = null;
    btnIvBackView.setOnClickListener(null);
    btnIvBackView = null;
    btnTvDownloadView.setOnClickListener(null);
    btnTvDownloadView = null;
    btnIvPlayView.setOnClickListener(null);
    btnIvPlayView = null;
  }
}
