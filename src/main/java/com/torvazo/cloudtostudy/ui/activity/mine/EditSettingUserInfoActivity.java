/*
 * Edits one user-info field chosen by the "type" intent extra; only TYPE_NICK is handled, and it
 * sets the key nickName. The input is prefilled with the current display name. On confirm, the
 * trimmed text is sent through ApiYzxInterface.updateName. On success the cached nickname is
 * updated, a BusChangeUserInfo event is posted so other screens refresh, and the screen closes.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.http.ApiYzxInterface;
import com.torvazo.cloudtostudy.http.MyOkHttpCallBack;
import com.torvazo.cloudtostudy.model.BusModel.BusChangeUserInfo;
import com.torvazo.cloudtostudy.model.yzxmodel.BaseBean;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.ui.base.MyApplication;
import com.torvazo.cloudtostudy.utils.DateBindUtils;
import com.torvazo.cloudtostudy.utils.SDToastUtils;

public class EditSettingUserInfoActivity extends BaseActivity {

    @BindView(R.id.ed_input)
    EditText mEdInput;
    public static final String TYPE = "type";
    public static final String TYPE_NICK = "type_nick";
    private String mType = "";
    private String mKey = "";
    private String mValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_user_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(View view) {
        setTitle("修改个人信息");
        String mNickName = DateBindUtils.getString(MyApplication.getUserInfo().getData().getLoginUser().getDisplayName());
        mEdInput.setText(mNickName);
        try {
            mType = getIntent().getStringExtra(TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a type extra the screen closes at once.
        if (TextUtils.isEmpty(mType)) {
            finish();
            return;
        }
        switch (mType) {
            case TYPE_NICK:
                mKey = "nickName";
                setTitle("修改昵称");
                break;

            // Any other type leaves mKey empty, so update() returns without sending anything.
            default:

                break;
        }
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        update();
    }

    private void update() {
        //判断当前 更改那个数据
        if (TextUtils.isEmpty(mKey)) return;
        // The value is trimmed, so input made only of spaces counts as empty and is rejected with
        // a toast.
        mValue = mEdInput.getText().toString().trim();
        if (TextUtils.isEmpty(mValue)) {
            SDToastUtils.showToast("修改内容不能为空");
            return;
        }

        // The loading indicator shown here is hidden again in onFinished. mKey only decides
        // whether the call is made; the request carries just the new value.
        showLoading();
        ApiYzxInterface.updateName(this, mValue, new MyOkHttpCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, int id) {
                MyApplication.changeUserNickName(mValue);
                SDToastUtils.showToast("修改成功");
                postBus(new BusChangeUserInfo());
                finish();
            }

            @Override
            public void onFinished(int id) {
                hiddenLoading();
            }
        });
    }
}
