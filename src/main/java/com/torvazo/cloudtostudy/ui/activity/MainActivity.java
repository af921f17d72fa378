/*
 * Hosts the bottom tab bar and swaps the fragment shown in fg_container when a tab is tapped.
 * onCreate binds the views and asks for camera, location and storage permissions through the
 * dispatcher. initView runs an upgrade check, hides the video tab and shows the home fragment. A
 * tap must pass a repeat check and a login check on the stored token; with no token, a
 * BusIsLogin(false) event is posted and the tab stays as it was. After a switch, the tab icons and
 * text colours are repainted and the status bar style is chosen. Leaving with the back key takes
 * two presses within two seconds.
 */
package com.torvazo.cloudtostudy.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.torvazo.cloudtostudy.R;
import com.torvazo.cloudtostudy.model.BusModel.BusIsLogin;
import com.torvazo.cloudtostudy.ui.base.BaseActivity;
import com.torvazo.cloudtostudy.ui.fragment.HomeFragment;
import com.torvazo.cloudtostudy.ui.fragment.MeFragment;
import com.torvazo.cloudtostudy.ui.fragment.QuestionsFragment;
import com.torvazo.cloudtostudy.ui.fragment.YVideoFragment;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;
import com.torvazo.cloudtostudy.utils.ShowFragmentUtils;
import com.torvazo.cloudtostudy.utils.update.AppUpgradeHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends BaseActivity {
    @BindView(R.id.btn_layout_home)
    LinearLayout mBtnLayoutHome;
    @BindView(R.id.btn_layout_video)
    LinearLayout mBtnLayoutVideo;
    @BindView(R.id.btn_layout_questions)
    LinearLayout mBtnLayoutQuestions;
    @BindView(R.id.btn_layout_living)
    LinearLayout mBtnLayoutLiving;
    @BindView(R.id.btn_layout_me)
    LinearLayout mBtnLayoutMe;
    public LinearLayout getBtnLayoutVideo() {
        return mBtnLayoutVideo;
    }

    public LinearLayout getBtnLayoutQuestions() {
        return mBtnLayoutQuestions;
    }

    public LinearLayout getBtnLayoutLiving() {
        return mBtnLayoutLiving;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Calls initQuanXian directly if all four permissions are already held; otherwise it
        // starts the system request, whose answer comes back through onRequestPermissionsResult.
        MainActivityPermissionsDispatcher.initQuanXianWithPermissionCheck(this);
    }

    @Override
    protected void initView(View parentView) {
        new AppUpgradeHelper(this).check(0);
        // The video tab stays hidden, but changeTabStatus still repaints its icon and text.
        mBtnLayoutVideo.setVisibility(View.GONE);

        // Shows the home fragment without a click, so changeTabStatus does not run here and the
        // tabs keep the look the layout gives them.
        ShowFragmentUtils.showHomeFragment(this, HomeFragment.class, "HOME_FRAGMENT", null, false, R.id.fg_container);
        // true gives the white status bar with dark text that every tab except "me" uses.
        setStatusBarDark(true);
    }

    @OnClick({R.id.btn_layout_home, R.id.btn_layout_video,R.id.btn_layout_me, R.id.btn_layout_questions, R.id.btn_layout_living})
    public void onViewClicked(View view) {
        // A true result from util.check ends the click with no change at all.
        if (util.check(view.getId())){
            return;
        }
        // Reads the stored token, passing 1 through to SPUtils as it stands; TextUtils.isEmpty
        // treats a null token and an empty one both as logged out.
        if (TextUtils.isEmpty(((String) SPUtils.getSpValues(SPKeyValuesUtils.SP_TOKEN, 1)))) {
            // Posts a not-logged-in event for subscribers; because of the return, the fragment,
            // tab highlight and status bar stay unchanged.
            EventBus.getDefault().post(new BusIsLogin(false));
            return;
        }
        // The video tab has no case; it reaches default and only its highlight changes.
        switch (view.getId()) {
            case R.id.btn_layout_home:
                ShowFragmentUtils.showHomeFragment(this, HomeFragment.class, "HOME_FRAGMENT", null, false, R.id.fg_container);
                break;
            case R.id.btn_layout_questions:
                ShowFragmentUtils.showHomeFragment(this, QuestionsFragment.class, "QUESTIONS_FRAGMENT", null, false, R.id.fg_container);
                break;
            case R.id.btn_layout_living:
                ShowFragmentUtils.showHomeFragment(this, YVideoFragment.class, "YVIDEO_FRAGMENT", null, false, R.id.fg_container);
                break;
            case R.id.btn_layout_me:
                ShowFragmentUtils.showHomeFragment(this, MeFragment.class, "ME_FRAGMENT", null, false, R.id.fg_container);
                break;
            default:
                break;
        }
        changeTabStatus(view);
        // Only the "me" tab gets the main-colour status bar without dark text; any other tab,
        // including video, gets white with dark text where the device supports dark status bar
        // text.
        setStatusBarDark(view != mBtnLayoutMe);
    }

    protected void setStatusBarDark(boolean isDark) {
        //支持深色状态栏字体且需要深色字体时使用白色状态栏背景，否则使用主题色背景
        ImmersionBar.with(this).statusBarColor(ImmersionBar.isSupportStatusBarDarkFont() && isDark ? R.color.white : R.color.app_main).applySystemFits(true).statusBarDarkFont(isDark).init();
    }

    /**
     * Each tab layout must hold an ImageView at child 0 and a TextView at child 1, or the casts
     * throw. For example, tapping questions turns its icon on and its text to
     * app_main_tab_on_text, and sets the other four tabs to off. The video and living tabs share
     * the same course icons.
     */
    private void changeTabStatus(View selectView) {
        ((ImageView) mBtnLayoutHome.getChildAt(0)).setImageResource(selectView == mBtnLayoutHome ? R.mipmap.ic_tab_home_on : R.mipmap.ic_tab_home_off);
        ((ImageView) mBtnLayoutVideo.getChildAt(0)).setImageResource(selectView == mBtnLayoutVideo ? R.mipmap.ic_tab_course_on : R.mipmap.ic_tab_course_off);
        ((ImageView) mBtnLayoutLiving.getChildAt(0)).setImageResource(selectView == mBtnLayoutLiving ? R.mipmap.ic_tab_course_on : R.mipmap.ic_tab_course_off);
        ((ImageView) mBtnLayoutQuestions.getChildAt(0)).setImageResource(selectView == mBtnLayoutQuestions ? R.mipmap.ic_tab_questions_on : R.mipmap.ic_tab_questions_off);
        ((ImageView) mBtnLayoutMe.getChildAt(0)).setImageResource(selectView == mBtnLayoutMe ? R.mipmap.ic_tab_me_on : R.mipmap.ic_tab_me_off);

        ((TextView) mBtnLayoutHome.getChildAt(1)).setTextColor(getResources().getColor(selectView == mBtnLayoutHome ? R.color.app_main_tab_on_text : R.color.app_main_tab_normal_text_color));
        ((TextView) mBtnLayoutVideo.getChildAt(1)).setTextColor(getResources().getColor(selectView == mBtnLayoutVideo ? R.color.app_main_tab_on_text : R.color.app_main_tab_normal_text_color));
        ((TextView) mBtnLayoutLiving.getChildAt(1)).setTextColor(getResources().getColor(selectView == mBtnLayoutLiving ? R.color.app_main_tab_on_text : R.color.app_main_tab_normal_text_color));
        ((TextView) mBtnLayoutQuestions.getChildAt(1)).setTextColor(getResources().getColor(selectView == mBtnLayoutQuestions ? R.color.app_main_tab_on_text : R.color.app_main_tab_normal_text_color));
        ((TextView) mBtnLayoutMe.getChildAt(1)).setTextColor(getResources().getColor(selectView == mBtnLayoutMe ? R.color.app_main_tab_on_text : R.color.app_main_tab_normal_text_color));
    }

    @Subscribe
    public void isMainLogin(BusIsLogin busIsLogin) {
        boolean isLogin = busIsLogin.isLogin;
    }
    // 再点一次退出程序时间设置
    long[] times = new long[2];

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Moves the last press time into times[0] and stores now in times[1]. Both start at 0,
            // so the first press always shows the toast. If presses come at 10000 ms and 11500 ms,
            // the gap is 1500, which is under 2000, so the second press goes to super and can
            // close the activity; a press 3000 ms after the last one only shows the toast again.
            times[0] = times[1];
            times[1] = System.currentTimeMillis();
            if (times[1] - times[0] < 2000L) {
                return super.onKeyDown(keyCode, event);
            } else {
                showToast("再点一次退出");
                // Consuming the event keeps the activity open.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so that initQuanXian runs only when every requested permission was
        // granted.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * These four permissions are the set the dispatcher checks and requests before it calls
     * initQuanXian.
     */
    @NeedsPermission({
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    void initQuanXian() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void isLogin(BusIsLogin busIsLogin) {
        // Lets BaseActivity handle the login event first.
        super.isLogin(busIsLogin);
        boolean isLogin = busIsLogin.isLogin;
    }
}
