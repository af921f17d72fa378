/*
 * Daily-practice screen: EveryDayTestFragment fills the content slot and TestPaperShaiXuanFragment
 * fills the drawer. The string the drawer sends back is passed to the content fragment as its
 * filter before a reload.
 */
package com.torvazo.cloudtostudy.ui.activity.questiondb;

import android.view.View;

import com.torvazo.cloudtostudy.clickintercept.SendDataInterface;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;
import com.torvazo.cloudtostudy.ui.fragment.questiondb.EveryDayTestFragment;
import com.torvazo.cloudtostudy.ui.fragment.questiondb.TestPaperShaiXuanFragment;

public class EveryDayTestListActivity extends BaseQuestionTitleActivity {
    private EveryDayTestFragment mEveryDayTestFragment;
    private TestPaperShaiXuanFragment mTestPaperShaiXuanFragment;

    @Override
    protected BaseFragment createContentFragment() {
        mEveryDayTestFragment = new EveryDayTestFragment();
        return mEveryDayTestFragment;
    }

    @Override
    protected BaseFragment createDrawerFragment() {
        mTestPaperShaiXuanFragment = new TestPaperShaiXuanFragment();
        return mTestPaperShaiXuanFragment;
    }

    @Override
    protected void initView(View view) {
        // Called before the setup below because the base initView is what creates both fragments
        // and fills the two fields used here.
        super.initView(view);
        setTitle("每日一练");
        mTestPaperShaiXuanFragment.setSendDataInterface(new SendDataInterface<String>() {
            @Override
            public void sendData(String s) {
                mEveryDayTestFragment.setShaiXuan(s);
                mEveryDayTestFragment.getData();
                closeDrawerLayout();
            }
        });
    }

    /**
     * No extra listeners or initial data are needed here; the base class abstract hooks are
     * satisfied with empty bodies.
     */
    @Override
    protected void setListener() {

    }

    @Override
    protected void setData() {

    }
}
