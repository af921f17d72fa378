/*
 * Gives fragments the same setup order as screens and forwards the loading dialog to the hosting
 * BaseActivity. onAttach stores the host. When the host is not a BaseActivity, mBaseActivity stays
 * null, and showLoading and hiddenLoading then do nothing.
 */
package com.torvazo.cloudtostudy.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torvazo.cloudtostudy.clickintercept.AntiShake;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.List;

/**
 * 所有 Fragment 的基类。子类在 onCreateView 中加载布局并 ButterKnife.bind；布局创建后依次调用
 * initView(view) → setListener() → setData()。有 @Subscribe 方法的 Fragment 在 setData 之前注册到
 * EventBus，onDestroy 时注销。
 */
public class BaseFragment extends Fragment {
    protected BaseActivity mBaseActivity;
    protected Context mContext;
    /**
     * 防止重复点击
     */
    protected AntiShake util = new AntiShake();

    /**
     * The framework recreates fragments through this public no-argument constructor, so arguments
     * must travel in a Bundle rather than as constructor parameters.
     */
    public BaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof BaseActivity) {
            mBaseActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setListener();
        // onViewCreated runs again each time the view is rebuilt while the fragment lives on, but
        // unregistering waits for onDestroy; the check avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // 没有 @Subscribe 方法的 Fragment 不注册
            }
        }
        setData();
    }

    @Override
    public void onDestroy() {
        // Registration outlives the view: between onDestroyView and onDestroy a subscriber still
        // receives events while its views may already be gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected void initView(View view) {
    }

    protected void setListener() {
    }

    protected void setData() {
    }

    public void showLoading() {
        if (mBaseActivity != null) {
            mBaseActivity.showLoading();
        }
    }

    public void hiddenLoading() {
        if (mBaseActivity != null) {
            mBaseActivity.hiddenLoading();
        }
    }

    /**
     * 测试数据，与所在界面的相同
     */
    protected List<String> getCeShiList() {
        return mBaseActivity.getCeShiList();
    }
}
