/*
 * Connects the edit-profile screen's avatar image, nickname and phone text views to fields on
 * EditUserInfoActivity, and sends clicks on the three edit rows to its onViewClicked. The
 * one-argument constructor searches the window's decor view; the two-argument form searches any
 * given source view. Lookups and listeners are set once when the binding is built. unbind reverses
 * them and may be called only once.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.widgets.CircleImageView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private EditUserInfoActivity target;

  /**
   * Each row view is kept only so that unbind can detach its listener.
   */
  private View btnLayoutEditAvatarView;

  private View btnLayoutEditNicknameView;

  private View btnLayoutEditPwdView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source or has another type, this fails at once, and the quoted
    // text names the field in the error.
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // All three rows share one handler, so onViewClicked must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.btn_layout_edit_avatar, "method 'onViewClicked'");
    btnLayoutEditAvatarView = view;
    // The debouncing listener collapses rapid repeated taps before the activity's handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layout_edit_nickname, "method 'onViewClicked'");
    btnLayoutEditNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_layout_edit_pwd, "method 'onViewClicked'");
    btnLayoutEditPwdView = view;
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
    EditUserInfoActivity target = this.target;
    // A second call fails fast instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserAvatar = null;
    target.mTvNickname = null;
    target.mTvPhone = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so the
    // activity is no longer reachable through the views.
    btnLayoutEditAvatarView.setOnClickListener(null);
    btnLayoutEditAvatarView = null;
    btnLayoutEditNicknameView.setOnClickListener(null);
    btnLayoutEditNicknameView = null;
    btnLayoutEditPwdView.setOnClickListener(null);
    btnLayoutEditPwdView = null;
  }
}
