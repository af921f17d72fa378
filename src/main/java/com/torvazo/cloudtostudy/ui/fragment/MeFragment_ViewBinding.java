/*
 * Connects MeFragment to its inflated layout. For each id it looks the view up in the source view,
 * checks its type, assigns the matching fragment field, and on clickable ids installs a listener
 * that forwards to onViewClicked. Each clickable view is also kept here so unbind can detach its
 * listener. unbind clears the fragment's view fields and these references, and it works only once,
 * since a second call throws IllegalStateException.
 */
package com.torvazo.cloudtostudy.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.CircleImageView;
import com.torvazo.cloudtostudy.widgets.MyScrollView;
import com.torvazo.cloudtostudy.widgets.appview.RefreshContentViewGroup;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null value is what marks the bindings as cleared.
   */
  private MeFragment target;

  /**
   * The avatar view is both a fragment field and a click source, so it is stored here as well to
   * let unbind remove its listener.
   */
  private View ivUserAvatarView;
  private View btnLayoutUserInfoView;
  private View btnLayoutStudyRecordView;
  private View btnLayoutMineDownloadView;
  private View btnLayoutMineOrderView;
  private View btnLayoutMineCourseView;
  private View btnLayoutMineCollectionView;
  private View btnLayoutTestRecordView;
  private View btnLayoutMineTeacherView;
  private View btnLayoutSettingView;
  private View btnLayoutStudyHistoryView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar' and method 'onViewClicked'");
    // castView checks that the avatar view really is a CircleImageView before it is stored in the
    // fragment.
    target.mIvUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'", CircleImageView.class);
    ivUserAvatarView = view;
    // ButterKnife's DebouncingOnClickListener filters out a rapid repeat click before forwarding
    // the event to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in one call, and no reference to them
    // is kept here.
    target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'mTvUserNickname'", TextView.class);
    target.mTvUserCourseTimeResidue = Utils.findRequiredViewAsType(source, R.id.tv_user_course_time_residue, "field 'mTvUserCourseTimeResidue'", TextView.class);
    target.mTvUserCourseName = Utils.findRequiredViewAsType(source, R.id.tv_user_course_name, "field 'mTvUserCourseName'", TextView.class);
    target.mTvUserValidityDate = Utils.findRequiredViewAsType(source, R.id.tv_user_validity_date, "field 'mTvUserValidityDate'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutScroll = Utils.findRequiredViewAsType(source, R.id.layout_scroll, "field 'mLayoutScroll'", MyScrollView.class);
    target.mLayoutTopTitle = Utils.findRequiredViewAsType(source, R.id.layout_top_title, "field 'mLayoutTopTitle'", RelativeLayout.class);
    target.mRefreshContentViewGroup = Utils.findRequiredViewAsType(source, R.id.refresh_content_view_group, "field 'mRefreshContentViewGroup'", RefreshContentViewGroup.class);
    // Views that are only click sources get no fragment field. The local reference is kept solely
    // so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.btn_layout_user_info, "method 'onViewClicked'");
    btnLayoutUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layout_study_record, "method 'onViewClicked'");
    btnLayoutStudyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layout_mine_download, "method 'onViewClicked'");
    btnLayoutMineDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layout_mine_order, "method 'onViewClicked'");
    btnLayoutMineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layout_mine_course, "method 'onViewClicked'");
    btnLayoutMineCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layout_mine_collection, "method 'onViewClicked'");
    btnLayoutMineCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layout_test_record, "method 'onViewClicked'");
    btnLayoutTestRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every button forwards to the same onViewClicked, which tells them apart with a switch on the
    // view id.
    view = Utils.findRequiredView(source, R.id.btn_layout_mine_teacher, "method 'onViewClicked'");
    btnLayoutMineTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layout_setting, "method 'onViewClicked'");
    btnLayoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layout_study_history, "method 'onViewClicked'");
    btnLayoutStudyHistoryView = view;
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
    MeFragment target = this.target;
    // Unbinding twice is an error, because the cleared target shows that the first call already
    // ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before the fields, so any later unbind call fails fast at the check above.
    this.target = null;

    // After this point the fragment's bound fields are null, so fragment code that runs after
    // onDestroyView must not use them.
    target.mIvUserAvatar = null;
    target.mTvUserNickname = null;
    target.mTvUserCourseTimeResidue = null;
    target.mTvUserCourseName = null;
    target.mTvUserValidityDate = null;
    target.mRecyclerView = null;
    target.mLayoutScroll = null;
    target.mLayoutTopTitle = null;
    target.mRefreshContentViewGroup = null;

    // Removing each listener drops the view's reference to the anonymous class that holds the
    // fragment, so retained views no longer keep the fragment reachable.
    ivUserAvatarView.setOnClickListener(null);
    ivUserAvatarView = null;
    btnLayoutUserInfoView.setOnClickListener(null);
    btnLayoutUserInfoView = null;
    btnLayoutStudyRecordView.setOnClickListener(null);
    btnLayoutStudyRecordView = null;
    btnLayoutMineDownloadView.setOnClickListener(null);
    btnLayoutMineDownloadView = null;
    btnLayoutMineOrderView.setOnClickListener(null);
    btnLayoutMineOrderView = null;
    btnLayoutMineCourseView.setOnClickListener(null);
    btnLayoutMineCourseView = null;
    btnLayoutMineCollectionView.setOnClickListener(null);
    btnLayoutMineCollectionView = null;
    btnLayoutTestRecordView.setOnClickListener(null);
    btnLayoutTestRecordView = null;
    btnLayoutMineTeacherView.setOnClickListener(null);
    btnLayoutMineTeacherView = null;
    btnLayoutSettingView.setOnClickListener(null);
    btnLayoutSettingView = null;
    btnLayoutStudyHistoryView.setOnClickListener(null);
    btnLayoutStudyHistoryView = null;
  }
}
