/*
 * Resets a forgotten password by SMS code in two steps: sendCode asks the server for a code for
 * the typed phone and keeps the returned smsRecordId, then findPwd checks the form and submits the
 * phone, that record id, the typed code and the new password twice. The countdown helper built in
 * initView is shared with sendCode. smsRecordId is the only state carried from the first request
 * to the second. A successful reset posts a logged-out BusIsLogin event rather than opening
 * another screen itself.
 */
package com.torvazo.cloudtostudy.ui.activity.welcome;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.http.MyOkHttpCallBack;
import com.torvazo.cloudtostudy.model.BusModel.BusIsLogin;
import com.torvazo.cloudtostudy.model.yzxmodel.BaseBean;
import com.torvazo.cloudtostudy.model.yzxmodel.SmsCodeBean;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.utils.CountDownTimerUtils;
import com.torvazo.cloudtostudy.utils.SDToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.edit_code)
    EditText mEditCode;
    @BindView(R.id.btn_tv_get_code)
    TextView mBtnTvGetCode;
    @BindView(R.id.edit_new_pwd)
    EditText mEditNewPwd;
    @BindView(R.id.edit_new_pwd_two)
    EditText mEditNewPwdTwo;
    @BindView(R.id.btn_ok)
    TextView mBtnOk;
    @BindView(R.id.edit_user_phone)
    EditText mEditUserPhone;
    /**
     * Drives the get-code button's countdown; it is created in initView, so sendCode needs
     * initView to have run before the button can be used.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Set only by a successful getSmsCode response and replaced by each later one; until then it
     * is null, and findPwd sends whatever value it holds.
     */
    private String smsRecordId;
    @BindView(R.id.tv_welcome_title)
    TextView mTvWelcomeTitle;
    /**
     * Phone number passed in through the "phoneNum" intent extra; here it is only used to prefill
     * the phone field.
     */
    private String myphone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foeget_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View view) {
        //设置倒计时
        mCountDownTimerUtils = new CountDownTimerUtils(mBtnTvGetCode, 60000, 1000);
        // getStringExtra returns null when the extra is absent, and setText(null) then leaves the
        // field empty.
        myphone = this.getIntent().getStringExtra("phoneNum");
        mEditUserPhone.setText(myphone);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {
        mEditUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
            }
        });
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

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

            }
        });
    }

    /**
     * Both buttons share this one handler and are told apart by view id.
     */
    @OnClick({R.id.btn_tv_get_code, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tv_get_code://获取验证码
                sendCode();
                break;
            case R.id.btn_ok://确认修改
                findPwd();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        String phone = getETContent(mEditUserPhone);
        // Any phone whose length is not exactly 11, e.g. 10 digits, is rejected before the
        // countdown starts or a code is requested.
        if (phone.length() != 11) {
            SDToastUtils.showToast("请输入正确的手机号");
            return;
        }
        // The countdown starts before the request is sent, so the button counts down even if the
        // request later fails; onError only logs.
        mCountDownTimerUtils.start();
        ApiYzxInterface.getSmsCode(this, phone, 10, new MyOkHttpCallBack<SmsCodeBean>() {
            @Override
            public void onSuccess(SmsCodeBean codeBean, int id) {
                // Keeps the record id so findPwd can tie the typed code to this SMS request.
                smsRecordId = codeBean.getData().getSmsRecordId();
                Log.e("获取验证码", "" + smsRecordId);
            }

            @Override
            public void onFinished(int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Log.e("错误信息---", "" + e.getMessage());
            }
        });
    }

    /**
     * 忘记密码
     */
    private void findPwd() {
        String phone = getETContent(mEditUserPhone);
        // Same 11-character phone check as sendCode, because the phone field can still be edited
        // after a code was sent.
        if (phone.length() != 11) {
            SDToastUtils.showToast("请输入正确的手机号");
            return;
        }
        String code = getETContent(mEditCode);
        // The code must be exactly 6 characters, so "12345" or "1234567" stops here with a toast.
        if (code.length() != 6) {
            SDToastUtils.showToast("请输入正确的验证码");
            return;
        }
        String newPwd = getETContent(mEditNewPwd);
        // Each password entry must be 6 to 20 characters: "abc12" (5) or a 21-character entry is
        // refused, "abc123" (6) passes.
        if (newPwd.length() < 6 || newPwd.length() > 20) {
            SDToastUtils.showToast("请输入密码");
            return;
        }
        String newPwdTwo = getETContent(mEditNewPwdTwo);
        if (newPwdTwo.length() < 6 || newPwdTwo.length() > 20) {
            SDToastUtils.showToast("请输入确认密码");
            return;
        }
        // Reached only after both lengths pass, so this toast means both entries are 6–20
        // characters but differ.
        if (!newPwd.equals(newPwdTwo)) {
            SDToastUtils.showToast("两次密码不一致");
            return;
        }
        // Loading shown here is hidden again by the onFinished callback below.
        showLoading();
        // Both password entries are sent, even though they are already known to be equal at this
        // point.
        ApiYzxInterface.getPwsCode(this, phone, smsRecordId, code, newPwd, newPwdTwo, new MyOkHttpCallBack<BaseBean>() {
            @Override
            public void onFinished(int id) {
                hiddenLoading();
            }

            @Override
            public void onSuccess(BaseBean bean, int id) {
                Log.e("成功了吗", bean.toString());
                Toast.makeText(ForgetPwdActivity.this, "修改密码成功,请重新登陆", Toast.LENGTH_SHORT).show();
                // This tells EventBus subscribers the user is logged out. This screen hears it too
                // (BaseActivity.isLogin): it opens the login screen and closes.
                EventBus.getDefault().post(new BusIsLogin(false));
            }
        });
    }

    /**
     * 设置确定按钮是否启用
     */
    private void setRegisterBtnEnable() {
        mBtnOk.setEnabled(isCanRegister());
    }

    /**
     * 判断是否可以提交
     */
    private boolean isCanRegister() {
        return true;
    }

}
