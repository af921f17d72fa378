/*
 * Connects ForgetPwdActivity's annotated view fields and its click handler to the views of its
 * layout, and later disconnects them. The constructor looks up each id under the source view,
 * casts it, stores it on the activity, and gives both buttons a debouncing listener that forwards
 * to onViewClicked. unbind reverses all of this and may run only once.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View btnTvGetCodeView;
  private View btnOkView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // ForgetPwdActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with a message naming the field when the id is missing from the
    // layout, so a mismatched layout fails at bind time.
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_tv_get_code, "field 'mBtnTvGetCode' and method 'onViewClicked'");
    target.mBtnTvGetCode = Utils.castView(view, R.id.btn_tv_get_code, "field 'mBtnTvGetCode'", TextView.class);
    // Button views are kept here as well, so unbind can remove their click listeners after the
    // activity's fields are cleared.
    btnTvGetCodeView = view;
    // The debouncing listener drops quick repeated taps, so one burst of taps triggers a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'mEditNewPwd'", EditText.class);
    target.mEditNewPwdTwo = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd_two, "field 'mEditNewPwdTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditUserPhone = Utils.findRequiredViewAsType(source, R.id.edit_user_phone, "field 'mEditUserPhone'", EditText.class);
    target.mTvWelcomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_welcome_title, "field 'mTvWelcomeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditCode = null;
    target.mBtnTvGetCode = null;
    target.mEditNewPwd = null;
    target.mEditNewPwdTwo = null;
    target.mBtnOk = null;
    target.mEditUserPhone = null;
    target.mTvWelcomeTitle = null;

    btnTvGetCodeView.setOnClickListener(null);
    btnTvGetCodeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
