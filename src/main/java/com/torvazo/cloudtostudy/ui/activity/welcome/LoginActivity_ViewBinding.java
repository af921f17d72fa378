/*
 * The constructor looks up four plain fields and five clickable views, then gives each clickable
 * view a listener that forwards to onViewClicked. Each clickable view is also kept in a field of
 * this class, so unbind can remove its listener. Because all five clicks arrive at the same
 * onViewClicked, that method has to tell them apart by the view it receives. The bound fields are
 * only valid from construction until unbind.
 */
package com.torvazo.cloudtostudy.ui.activity.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;

/**
 * Binds the LoginActivity views and routes the clicks of the school button, the forgot-password
 * and register links, the login button (2131230884) and the root view (2131230889) to
 * onViewClicked. unbind undoes this.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnTvChooseSchoolView;
  private View tvForgetPwdView;
  private View tvRegisterView;
  private View view2131230884;
  private View view2131230889;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the activity's whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEditUserPhone = Utils.findRequiredViewAsType(source, R.id.edit_user_phone, "field 'mEditUserPhone'", EditText.class);
    target.mEditUserPwd = Utils.findRequiredViewAsType(source, R.id.edit_user_pwd, "field 'mEditUserPwd'", EditText.class);
    target.mTvWelcomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_welcome_title, "field 'mTvWelcomeTitle'", TextView.class);
    target.mLayoutEnterprise = Utils.findRequiredViewAsType(source, R.id.layout_enterprise, "field 'mLayoutEnterprise'", LinearLayout.class);
    // The description names both the field and the method, and it only appears in the exception
    // thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_tv_choose_school, "field 'mBtnTvChooseSchool' and method 'onViewClicked'");
    // castView throws unless the view is a TextView, so changing the widget type in the layout
    // breaks binding.
    target.mBtnTvChooseSchool = Utils.castView(view, R.id.btn_tv_choose_school, "field 'mBtnTvChooseSchool'", TextView.class);
    btnTvChooseSchoolView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // again after a click, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is looked up by the literal 2131230884 rather than an R.id constant, and the field
    // view2131230884 carries the same number.
    view = Utils.findRequiredView(source, 2131230884, "field 'mBtnTvLogin' and method 'onViewClicked'");
    target.mBtnTvLogin = Utils.castView(view, 2131230884, "field 'mBtnTvLogin'", TextView.class);
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There is no activity field for this view; the activity only sees it as the View passed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like tv_forget_pwd, view 2131230889 only gets a click listener and no activity field.
    view = Utils.findRequiredView(source, 2131230889, "method 'onViewClicked'");
    view2131230889 = view;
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
    LoginActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbind.
    target.mEditUserPhone = null;
    target.mEditUserPwd = null;
    target.mTvWelcomeTitle = null;
    target.mLayoutEnterprise = null;
    target.mBtnTvChooseSchool = null;
    target.mBtnTvLogin = null;
    target.mTvRegister = null;

    // Each listener captures target, so removing it from the view breaks the link from the view
    // back to the activity.
    btnTvChooseSchoolView.setOnClickListener(null);
    btnTvChooseSchoolView = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
