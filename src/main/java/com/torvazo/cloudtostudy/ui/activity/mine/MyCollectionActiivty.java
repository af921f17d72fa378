/*
 * My-favourites screen that puts a collection list in the content area and a filter panel in the
 * side drawer. When the user picks a filter in the drawer, its string goes to the list fragment,
 * the list reloads and the drawer closes.
 */
package com.torvazo.cloudtostudy.ui.activity.mine;

import android.view.View;

import com.torvazo.cloudtostudy.clickintercept.SendDataInterface;
import com.torvazo.cloudtostudy.ui.activity.questiondb.BaseQuestionTitleActivity;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;
import com.torvazo.cloudtostudy.ui.fragment.mine.MyCollectionFragment;
import com.torvazo.cloudtostudy.ui.fragment.questiondb.TestPaperShaiXuanFragment;

/**
 *  我的收藏
 */

public class MyCollectionActiivty extends BaseQuestionTitleActivity {

    /**
     * Both fragments are created by the create…Fragment callbacks. initView reads them, so those
     * callbacks must run before it or these fields are still null.
     */
    private MyCollectionFragment mMyCollectionFragment;
    private TestPaperShaiXuanFragment mTestPaperShaiXuanFragment;

    @Override
    protected BaseFragment createContentFragment() {
        mMyCollectionFragment = new MyCollectionFragment();
        return mMyCollectionFragment;
    }

    @Override
    protected BaseFragment createDrawerFragment() {
        mTestPaperShaiXuanFragment = new TestPaperShaiXuanFragment();
        return mTestPaperShaiXuanFragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle("我的收藏");

        // The callback sets the filter before getData so the reload uses it. The drawer closes
        // only after the reload has been started.
        mTestPaperShaiXuanFragment.setSendDataInterface(new SendDataInterface<String>() {
            @Override
            public void sendData(String data) {
                mMyCollectionFragment.setShaiXuan(data);
                mMyCollectionFragment.getData();
                closeDrawerLayout();
            }
        });
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setListener() {
    }
}
