/*
 * Holds what every screen shares: status bar colour, the title bar helper, one reusable loading
 * dialog, shortcuts for starting screens and the reaction to a lost login. A lost login arrives as
 * a BusIsLogin event. Every registered screen reacts by opening the login page and closing itself.
 * The loading dialog is per screen: it is created on first use and dismissed when the screen is
 * destroyed.
 */
package com.torvazo.cloudtostudy.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.gyf.immersionbar.ImmersionBar;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.clickintercept.AntiShake;
import com.torvazo.cloudtostudy.dialog.LoadingDialog;
import com.torvazo.cloudtostudy.model.BusModel.BusIsLogin;
import com.torvazo.cloudtostudy.ui.activity.WebActivity;
import com.torvazo.cloudtostudy.ui.activity.welcome.LoginActivity;
import com.torvazo.cloudtostudy.utils.SDToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有界面的基类。子类在 onCreate 中 setContentView 并 ButterKnife.bind，之后（onPostCreate，只一次）
 * 依次调用 initView(根布局) → setListener() → setData()；initView 中 finish() 的界面不再往下走。
 * 界面从 onCreate 到 onDestroy 都注册在 EventBus 上（停止时也收得到事件）；销毁时取消以本界面为 tag 的请求。
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built with the no-argument constructor, so it posts to the thread that created the screen,
     * which is the main thread.
     */
    protected Handler mHandler = new Handler();
    /**
     * 防止重复点击
     */
    protected AntiShake util = new AntiShake();
    /**
     * 标题栏，布局中没有标题栏时其方法不做任何事
     */
    protected IncludeTitleSingle mIncludeTitleSingle;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        // Registration cannot fail for lack of subscribers, because isLogin below is a @Subscribe
        // method. Subclasses must not register again, since EventBus rejects a second registration
        // of the same object.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A subclass that called finish() in onCreate skips all of the setup below.
        if (isFinishing()) {
            return;
        }
        // Created only here, after the subclass's setContentView, so that it finds the title bar
        // views; setTitle therefore works only from initView onwards.
        mIncludeTitleSingle = new IncludeTitleSingle(this);
        // The first child of the content frame is the root of the layout the subclass set.
        initView(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        if (isFinishing()) {
            return;
        }
        setListener();
        setData();
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        // Dismissing before super.onDestroy keeps the dialog from outliving the window it is
        // attached to.
        hiddenLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected abstract void initView(View rootView);

    protected abstract void setListener();

    protected abstract void setData();

    /**
     * 状态栏：默认主题色。不需要的界面重写为空
     */
    protected void setStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.app_main).fitsSystemWindows(true).init();
    }

    /**
     * 登录失效（isLogin 为 false）：打开登录页并关闭本界面。LoginActivity 重写为空。
     * 每个打开的界面都会收到此事件；登录页以 CLEAR_TOP | SINGLE_TOP 启动，任务中已有的
     * （或刚被其他界面启动的）登录页会被带回前台，不会再叠加一个。
     */
    @Subscribe
    public void isLogin(BusIsLogin busIsLogin) {
        // Only a false isLogin acts. A screen that is already finishing is skipped, so it does not
        // start another login page.
        if (busIsLogin.isLogin || isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void setTitle(String title) {
        mIncludeTitleSingle.setTitle(title);
    }

    public void showActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle simply starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showActivity(Class<?> cls, String key, Serializable value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * 打开网页
     */
    public void showWebActivity(String url, String title) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra(WebActivity.WEB_URL, url);
        intent.putExtra(WebActivity.WEB_TITLE, title);
        startActivity(intent);
    }

    public void showToast(String msg) {
        SDToastUtils.showToast(msg);
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        // The dialog is created once, holding only a progress spinner, and later calls reuse it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setContentView(new ProgressBar(this));
        }
        // Repeated calls while the dialog is up do nothing, so overlapping requests share one
        // dialog and a single hiddenLoading closes it for all of them.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hiddenLoading() {
        // Does nothing when the dialog was never created or is already hidden; the instance is
        // kept for the next showLoading.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void postBus(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 输入框内容，去掉首尾空格，不为 null
     */
    public String getETContent(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }

    /**
     * 测试数据
     */
    protected List<String> getCeShiList() {
        // Builds a new list on every call, with ten entries numbered 1 to 10.
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            list.add("测试数据" + i);
        }
        return list;
    }
}
