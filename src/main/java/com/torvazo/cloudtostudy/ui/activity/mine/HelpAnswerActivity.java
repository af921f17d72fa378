/*
 * Help page that only inflates activity_help_answer and sets the title; setData and setListener
 * are left empty because the layout needs no data or listeners.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;

/**
 * 问题帮助页面
 *
 */

public class HelpAnswerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_answer);
    }

    @Override
    protected void initView(View rootView) {
        setTitle("问题帮助");
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }

}
