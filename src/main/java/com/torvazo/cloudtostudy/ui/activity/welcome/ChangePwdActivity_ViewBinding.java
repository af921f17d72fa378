/*
 * Butter Knife binder for ChangePwdActivity: it looks up seven views under the window root (or a
 * given view) and assigns them to the activity's fields. The get-code and OK views also get
 * debouncing click listeners that call onViewClicked. Those two views are kept in fields of their
 * own so unbind can remove the listeners. unbind nulls every field and throws if called again.
 */
package com.torvazo.cloudtostudy.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * Holds the get-code view so unbind can detach its listener after the activity field is cleared.
   */
  private View view2131230882;

  /**
   * Holds the OK view for the same purpose.
   */
  private View view2131230871;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has the wrong type, so a layout missing
    // any of these views fails at bind time.
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", EditText.class);
    // Fetched as a plain View first so the click listener can be attached, then cast for the
    // field; the message names both the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.btn_tv_get_code, "field 'mBtnTvGetCode' and method 'onViewClicked'");
    target.mBtnTvGetCode = Utils.castView(view, R.id.btn_tv_get_code, "field 'mBtnTvGetCode'", TextView.class);
    view2131230882 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it.
        target.onViewClicked(p0);
      }
    });
    target.mEditOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'mEditOldPwd'", EditText.class);
    target.mEditNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'mEditNewPwd'", EditText.class);
    target.mEditNewPwdTwo = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd_two, "field 'mEditNewPwdTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
    view2131230871 = view;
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
    ChangePwdActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserPhone = null;
    target.mEditCode = null;
    target.mBtnTvGetCode = null;
    target.mEditOldPwd = null;
    target.mEditNewPwd = null;
    target.mEditNewPwdTwo = null;
    target.mBtnOk = null;

    // Removing the listeners lets the views stop referring to the activity through these anonymous
    // classes.
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
  }
}
