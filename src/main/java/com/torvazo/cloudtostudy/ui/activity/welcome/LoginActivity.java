/*
 * Logs a user in with phone, password and a chosen school (enterprise). Opening the screen clears
 * the stored token, cookie value and cookie store, posts a logged-out event and asks for runtime
 * permissions. An 11-character phone reveals the school area; the school button fetches the user's
 * enterprises and either picks the only one or opens a dialog. Any phone change away from 11
 * characters clears that choice. A successful login stores the token and user details through
 * SPUtils, then opens MainActivity and closes this screen.
 */
package com.torvazo.cloudtostudy.ui.activity.welcome;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.dialog.ChooseSchoolDialog;
import com.torvazo.cloudtostudy.http.ApiStatusCode;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.http.MyOkHttpCallBack;
import com.torvazo.cloudtostudy.model.BusModel.BusIsLogin;
import com.torvazo.cloudtostudy.model.yzxmodel.EnterpriseModel;
import com.torvazo.cloudtostudy.model.yzxmodel.YzxLogin;
import com.torvazo.cloudtostudy.ui.activity.MainActivity;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.ui.base.MyApplication;
import com.torvazo.cloudtostudy.utils.GsonUtils;
import com.torvazo.cloudtostudy.utils.SDStringUtils;
import com.torvazo.cloudtostudy.utils.SDToastUtils;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;
import com.torvazo.cloudtostudy.utils.Sphelper;

import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.cookie.DbCookieStore;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class LoginActivity extends BaseActivity {

    @BindView(R.id.edit_user_phone)
    EditText mEditUserPhone;
    @BindView(R.id.edit_user_pwd)
    EditText mEditUserPwd;
    @BindView(R.id.tv_welcome_title)
    TextView mTvWelcomeTitle;
    @BindView(R.id.layout_enterprise)
    LinearLayout mLayoutEnterprise;
    @BindView(R.id.btn_tv_choose_school)
    TextView mBtnTvChooseSchool;
    @BindView(R.id.btn_tv_login)
    TextView mBtnTvLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    /**
     * School chosen for the current phone; null until a fetch or dialog sets it, and reset by
     * initChooseEnterprise. Its id goes into the login request.
     */
    private EnterpriseModel.DataBean mEnterpriseModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View view) {
        // Reads the phone saved by the last successful login; only an 11-character value is
        // restored, together with showing the school area.
        String spValues = (String) SPUtils.getSpValues(SPKeyValuesUtils.SP_USER_PHONE, 1);
        if (!TextUtils.isEmpty(spValues)) {
            if (spValues.length() == 11) {
                mLayoutEnterprise.setVisibility(View.VISIBLE);
                mEditUserPhone.setText(spValues);
            }
        }
        // The steps from here clear the previous session: a logged-out event, empty token and
        // cookie values, the WIFISWITCH file and every stored cookie.
        EventBus.getDefault().post(new BusIsLogin(false));
        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_TOKEN, "");
        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_COOKIE, "");
        Sphelper.removeFile(getApplication(), "WIFISWITCH");
        // Goes through the dispatcher, which calls initPermissions at once when all five
        // permissions are held and otherwise requests them.
        LoginActivityPermissionsDispatcher.initPermissionsWithPermissionCheck(this);
        DbCookieStore.INSTANCE.removeAll();
    }

    @Override
    protected void setData() {

    }

    /**
     * 监听方法
     */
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
                // Text that is not exactly 11 characters drops the chosen school: deleting one
                // digit of an 11-digit number leaves 10, which clears the school and hides the
                // area; typing the digit again shows the area but the school stays empty.
                if (s != null) {
                    if (s.toString().length() != 11) {
                        initChooseEnterprise();
                    }
                }
                mLayoutEnterprise.setVisibility(s != null && s.toString().length() == 11 ? View.VISIBLE : View.GONE);
            }
        });
    }


    @OnClick({R.id.btn_tv_choose_school, R.id.tv_forget_pwd, R.id.tv_register, 2131230884, 2131230889})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_tv_choose_school://选择学校
                yzx_getEnterprise();
                break;
            case R.id.btn_tv_login://登录
                yzx_login();
                break;
            case R.id.tv_register://注册
                showActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget_pwd://忘记密码
                showActivity(ForgetPwdActivity.class);
                break;
        }
    }

    /**
     * 选择学校dialog
     */
    private void showChooseSchoolDialog(List<EnterpriseModel.DataBean> list) {
        // The phone is checked again here because the enterprise list may arrive after the field
        // has been edited.
        if (SDStringUtils.isEqualLength(mEditUserPhone, 11)) {
            ChooseSchoolDialog dialog = new ChooseSchoolDialog(this);
            dialog.show();
            // The choice is stored and its name shown on the button, which is the text yzx_login
            // later checks.
            dialog.setOnItemChooseListener(new ChooseSchoolDialog.OnItemChooseListener() {
                @Override
                public void ItemChooseListener(EnterpriseModel.DataBean model) {
                    mEnterpriseModel = model;
                    mBtnTvChooseSchool.setText(model.getName());
                }
            });
            dialog.setDate(list);
        } else {
            SDToastUtils.showToast("请输入正确的手机号");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result lets the dispatcher call initPermissions once every requested
        // permission is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * yzx_login
     */
    private void yzx_login() {
        final String userAccount = getETContent(mEditUserPhone);
        String pwd = getETContent(mEditUserPwd);
        // Checks run phone, then password, then school, and only the first missing one is
        // reported. The school check reads the button text, not mEnterpriseModel.
        if (TextUtils.isEmpty(userAccount)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        if (SDStringUtils.isEmpty(mBtnTvChooseSchool)) {
            showToast("请选择校区");
            return;
        }
        // With no school model set, an empty string is sent as the enterprise id; otherwise the id
        // is turned into a string by concatenation.
        ApiYzxInterface.login(this,
                userAccount,
                pwd,
                mEnterpriseModel == null ? "" : mEnterpriseModel.getId() + "",
                new MyOkHttpCallBack<YzxLogin>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        showLoading();
                    }

                    @Override
                    public void onSuccess(YzxLogin loginModel, int id) {
                        //保存TOKEN等信息
                        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_TOKEN, loginModel.getData().getToken().getToken());
                        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_USER_ID, loginModel.getData().getLoginUser().getId());
                        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_ENTERPRISE_ID, loginModel.getData().getLoginUser().getEnterpriseId());
                        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_ENTERPRISE_NAME, loginModel.getData().getLoginUser().getEnterpriseName());
                        // The typed account is saved as the phone, so initView can restore it on
                        // the next visit to this screen.
                        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_USER_PHONE, userAccount);
                        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_USER_INFO, GsonUtils.INSTANCE.toJsonString(loginModel));
                        SPUtils.setSPValues(1, SPKeyValuesUtils.organizationName, loginModel.getData().getLoginUser().getOrganizationName());
                        // The login user's text1 value is stored under the isShiKan key.
                        SPUtils.setSPValues(1, SPKeyValuesUtils.isShiKan, loginModel.getData().getLoginUser().getText1());
                        Log.e("试看", loginModel.getData().getLoginUser().getText1());
                        // Called only after all the values above are stored; then the main screen
                        // opens and finish removes this screen from the back stack.
                        MyApplication.setUserId();
                        showActivity(MainActivity.class);
                        finish();
                    }

                    @Override
                    public void onFinished(int id) {
                        hiddenLoading();
                    }
                });
    }

    /**
     * 获取机构列表
     */
    private void yzx_getEnterprise() {
        // Sends the phone field as typed; the 11-character check happens only later, in
        // showChooseSchoolDialog, when more than one enterprise comes back.
        ApiYzxInterface.getEnterprise(this, getETContent(mEditUserPhone), new MyOkHttpCallBack<EnterpriseModel>() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoading();
            }

            @Override
            public void onSuccess(EnterpriseModel enterpriseModel, int id) {
                // Three outcomes: a non-success code shows the server's message; a null or empty
                // list shows a "not joined any institution" toast; otherwise one entry is selected
                // directly and two or more open the dialog. E.g. [A] sets A with no dialog, [A, B]
                // opens it.
                if (enterpriseModel.getCode() == ApiStatusCode.YZX_NET_SUCCESS) {
                    if (enterpriseModel.getData() != null && enterpriseModel.getData().size() > 0) {
                        //如果是只有一个就不弹出
                        if (enterpriseModel.getData().size() == 1) {
                            mEnterpriseModel = enterpriseModel.getData().get(0);
                            mBtnTvChooseSchool.setText(mEnterpriseModel.getName());
                        } else {
                            showChooseSchoolDialog(enterpriseModel.getData());
                        }
                    } else {
                        SDToastUtils.showToast("您暂时还没有加入任何机构");
                    }
                } else {
                    SDToastUtils.showToast(enterpriseModel.getMsg());
                }
            }

            @Override
            public void onFinished(int id) {
                hiddenLoading();
            }
        });
    }

    /**
     * 如果用户修改了手机号，就清空
     */
    private void initChooseEnterprise() {
        // Clears the button text and the model together, so the school check in yzx_login and the
        // enterprise id it sends stay in step.
        mBtnTvChooseSchool.setText("");
        mEnterpriseModel = null;
    }

    /**
     * Empty body, so any BusIsLogin event delivered to this screen is ignored, including the
     * logged-out event initView posts.
     */
    @Override
    public void isLogin(BusIsLogin busIsLogin) {

    }

    /**
     * 申请运行时权限
     */
    @NeedsPermission({
            // The five permissions the dispatcher checks and requests; initPermissions itself does
            // nothing once they are held.
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    })
    void initPermissions() {

    }

}
