package com.torvazo.cloudtostudy.ui.activity.welcome;

import android.os.Bundle;
import android.view.View;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;

/**
 * 注册. Accounts are handed out by the organisation, not registered in the app, so this screen
 * only says so.
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initView(View rootView) {
        setTitle("注册");
    }

    /**
     * The text is fixed in the layout, so there is nothing to load or listen to.
     */
    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }
}
