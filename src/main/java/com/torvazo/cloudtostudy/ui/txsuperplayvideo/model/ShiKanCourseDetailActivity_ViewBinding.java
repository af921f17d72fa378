/*
 * Binds views from the ShiKanCourseDetailActivity layout into the activity's fields and wires
 * click handling, then undoes both in unbind. The constructor looks up each id under a source
 * view, casts it to the field's type and stores it on the activity. Six clickable views also get a
 * debouncing listener that forwards to the activity's onViewClicked, and each is kept in a private
 * field here. unbind may run only once; afterwards the activity's bound fields are null and the
 * listeners are removed.
 */
package com.torvazo.cloudtostudy.ui.txsuperplayvideo.model;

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

public class ShiKanCourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the bindings. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private ShiKanCourseDetailActivity target;

    /**
     * Each of these six fields keeps one clickable view so that unbind can remove its listener.
     * Two of them, the play button and the child back button, have no matching field on the
     * activity.
     */
    private View view7f0900be;
    private View view7f08c3;
    private View view7f090071;
    private View view7f090064;
    private View view7f090048;
    private View view7f090062;

    @UiThread
    public ShiKanCourseDetailActivity_ViewBinding(ShiKanCourseDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShiKanCourseDetailActivity_ViewBinding(final ShiKanCourseDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has another type, so layout ids and field types must match.
        target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'mCircleProgressBar'", CourseGradientCircleProgress.class);
        target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
        target.mFgContainerChild = Utils.findRequiredViewAsType(source, R.id.fg_container_child, "field 'mFgContainerChild'", FrameLayout.class);
        target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingImageView, "field 'mLoadingView'", ImageView.class);
        // Clickable views are first found as plain Views and then cast for the field, so one
        // reference gets the listener, lands on the activity and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_tv_collection, "field 'mBtnTvCollection' and method 'onViewClicked'");
        target.mBtnTvCollection = Utils.castView(view, R.id.btn_tv_collection, "field 'mBtnTvCollection'", TextView.class);
        view7f0900be = view;
        // The debouncing listener suppresses rapid repeat clicks. All six handlers call the same
        // onViewClicked, which receives the clicked view so it can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tv_download, "field 'mBtnTvDownload' and method 'onViewClicked'");
        target.mBtnTvDownload = Utils.castView(view, R.id.btn_tv_download, "field 'mBtnTvDownload'", TextView.class);
        view7f08c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLayoutCourseTitle = Utils.findRequiredViewAsType(source, R.id.layout_course_title, "field 'mLayoutCourseTitle'", RelativeLayout.class);
        target.mFlTab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'mFlTab'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_iv_back, "field 'mBtnIvBack' and method 'onViewClicked'");
        target.mBtnIvBack = Utils.castView(view, R.id.btn_iv_back, "field 'mBtnIvBack'", ImageView.class);
        view7f090071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'mIvCourseCover'", ImageView.class);
        target.mLayoutCourseCover = Utils.findRequiredViewAsType(source, R.id.layout_course_cover, "field 'mLayoutCourseCover'", RelativeLayout.class);
        target.mPbLive = Utils.findRequiredViewAsType(source, R.id.pb_live, "field 'mPbLive'", ProgressBar.class);
        target.mTvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'mTvCourseType'", TextView.class);
        target.mTvCourseDes = Utils.findRequiredViewAsType(source, R.id.tv_course_des, "field 'mTvCourseDes'", TextView.class);
        target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mTvCourseTime'", TextView.class);
        // Field names don't always follow the id here: audio_toolbar binds to mToolbar and
        // coordinator binds to mCoordinatorLayout. Search by id when changing the layout.
        target.audio_barlayout = Utils.findRequiredViewAsType(source, R.id.audio_barlayout, "field 'audio_barlayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.audio_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", PolyvMarqueeView.class);
        view = Utils.findRequiredView(source, R.id.btn_tv_down_jiangyi, "field 'btnTvDownJiangYi' and method 'onViewClicked'");
        target.btnTvDownJiangYi = Utils.castView(view, R.id.btn_tv_down_jiangyi, "field 'btnTvDownJiangYi'", TextView.class);
        view7f090064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The play button is only listened to, not stored on the activity, so the activity can
        // reach it only through the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_iv_play, "method 'onViewClicked'");
        view7f090048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same as the play button: it gets a listener and a private field for unbind, but no
        // activity field.
        view = Utils.findRequiredView(source, R.id.btn_iv_back_child, "method 'onViewClicked'");
        view7f090062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShiKanCourseDetailActivity target = this.target;
        // The target is cleared before anything else, so a repeated call throws instead of running
        // the teardown twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references into the view tree once bindings are
        // released.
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

        // Listeners are removed so the views no longer hold the anonymous handlers, which capture
        // the activity.
        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
        view7f08c3.setOnClickListener(null);
        view7f08c3 = null;
        view7f090071.setOnClickListener(null);
        view7f090071 = null;
        view7f090064.setOnClickListener(null);
        view7f090064 = null;
        view7f090048.setOnClickListener(null);
        view7f090048 = null;
        view7f090062.setOnClickListener(null);
        view7f090062 = null;
    }
}
