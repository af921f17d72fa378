/*
 * Shows the study-plan screen: onCreate sets its layout and initView only sets the title, while
 * the listener and data hooks from BaseActivity are left empty, so the screen loads nothing.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;

/**
 * Title: StudyPlanActivity
 * <p>
 * Description:学习计划
 */
public class StudyPlanActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_plan);
    }

    @Override
    protected void initView(View rootView) {
        setTitle("学习计划");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {

    }
}
