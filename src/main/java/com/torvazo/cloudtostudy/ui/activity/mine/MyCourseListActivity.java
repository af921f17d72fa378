/*
 * Shows the activity_my_course_list layout under the title "我的课程"; it loads no data and sets no
 * listeners, so the layout alone supplies the screen's content.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;

/**
 * 我的课程
 */
public class MyCourseListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course_list);
    }

    @Override
    protected void initView(View view) {
        setTitle("我的课程");
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }
}
