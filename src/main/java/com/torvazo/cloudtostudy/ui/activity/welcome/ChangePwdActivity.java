/*
 * Password-change screen that shows the stored phone number masked and submits an old/new/confirm
 * password change. Clicks on the get-code and OK buttons arrive through onViewClicked, which is
 * wired by the generated binding. changePwd checks the stored phone and each password field in
 * turn, stopping at the first failure with a toast, then calls ApiYzxInterface.changePwd and opens
 * LoginActivity on success. Edits to the code field and the two new-password fields call
 * setRegisterBtnEnable.
 */
package com.torvazo.cloudtostudy.ui.activity.welcome;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.http.MyOkHttpCallBack;
import com.torvazo.cloudtostudy.model.yzxmodel.BaseBean;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.utils.CountDownTimerUtils;
import com.torvazo.cloudtostudy.utils.SDToastUtils;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;
import com.torvazo.cloudtostudy.utils.UserDataBindUtils;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.edit_code)
    EditText mEditCode;
    @BindView(R.id.btn_tv_get_code)
    TextView mBtnTvGetCode;
    @BindView(R.id.edit_old_pwd)
    EditText mEditOldPwd;
    @BindView(R.id.edit_new_pwd)
    EditText mEditNewPwd;
    @BindView(R.id.edit_new_pwd_two)
    EditText mEditNewPwdTwo;
    @BindView(R.id.btn_ok)
    TextView mBtnOk;
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View view) {
        setTitle("修改密码");
        mCountDownTimerUtils = new CountDownTimerUtils(mBtnTvGetCode, 60000L, 1000L);
        // The phone is read from shared preferences as a String and passed to UserDataBindUtils,
        // which writes a masked form into mTvUserPhone.
        UserDataBindUtils.setUserPhoneHide((String) SPUtils.getSpValues(SPKeyValuesUtils.SP_USER_PHONE, 1), mTvUserPhone);
    }

    @Override
    protected void setListener() {
        // The code field and the two new-password fields get watchers; the old-password field does
        // not, so editing it triggers nothing here.
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setRegisterBtnEnable();
            }
        });
        mEditNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setRegisterBtnEnable();
            }
        });
        mEditNewPwdTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setRegisterBtnEnable();
            }
        });
    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.btn_tv_get_code, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Both ids reach this method through the debounced listeners set in the view binding.
        switch (view.getId()) {
            case R.id.btn_tv_get_code:
                sendCode();
                break;
            case R.id.btn_ok:
                changePwd();
                break;
        }
    }

    private void sendCode() {
        String phone = (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_USER_PHONE, 1);
        // Only a stored phone of exactly 11 characters proceeds; for example a 10-character value
        // returns silently without a toast.
        if (phone.length() != 11) return;
        // Disabling the button first stops further taps on it while this request is under way.
        mBtnTvGetCode.setEnabled(false);
        showLoading();
    }

    private void changePwd() {
        String phone = (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_USER_PHONE, 1);
        // Same silent 11-character gate as sendCode; no field is checked if it fails.
        if (phone.length() != 11) return;

        String oldPwd = getETContent(mEditOldPwd);
        // Allowed lengths are 6 to 20 inclusive: 5 or 21 characters shows the toast, 6 or 20
        // passes.
        if (oldPwd.length() < 6 || oldPwd.length() > 20) {
            SDToastUtils.showToast("请输入旧密码");
            return;
        }

        String newPwd = getETContent(mEditNewPwd);
        if (newPwd.length() < 6 || newPwd.length() > 20) {
            SDToastUtils.showToast("请输入密码");
            return;
        }

        String newPwdTwo = getETContent(mEditNewPwdTwo);
        if (newPwdTwo.length() < 6 || newPwdTwo.length() > 20) {
            SDToastUtils.showToast("请输入确认密码");
            return;
        }
        // Checked only after both lengths pass; e.g. "abc123" and "abc124" both pass the length
        // rule but fail here.
        if (!newPwd.equals(newPwdTwo)) {
            SDToastUtils.showToast("两次密码不一致");
            return;
        }
        // The loading indicator is hidden in onFinished, not onSuccess, so it is tied to the
        // callback's end hook.
        showLoading();
        // Both new-password values are sent, even though they have already been confirmed equal.
        ApiYzxInterface.changePwd(this, oldPwd, newPwd, newPwdTwo, new MyOkHttpCallBack<BaseBean>(){
            @Override
            public void onSuccess(BaseBean data, int id) {
                SDToastUtils.showToast("修改成功");
                // After a successful change the user is sent to LoginActivity.
                showActivity(LoginActivity.class);
            }

            @Override
            public void onFinished(int id) {
                hiddenLoading();
            }
        });
    }

    /**
     * True only when the code is exactly 6 characters and both new passwords are 6 to 20
     * characters; it checks neither the old password nor whether the two new ones match.
     */
    private boolean isCanRegister() {
        if (getETContent(mEditCode).length() != 6) {
            return false;
        } else {
            String newPwd = getETContent(mEditNewPwd);
            if (newPwd.length() < 6 || newPwd.length() > 20) {
                return false;
            } else {
                String newPwdTwo = getETContent(mEditNewPwdTwo);
                // The negated range test: a length of 8 gives !(false), true; a length of 4 gives
                // !(true), false.
                return !(newPwdTwo.length() < 6 || newPwdTwo.length() > 20);
            }
        }
    }

    private void setRegisterBtnEnable() {
    }

}
