/*
 * Drives the logged-in main screen, the home tab, WebActivity and fragment reuse through
 * Robolectric, checking each result against the fixed data the test server returns. open logs in,
 * waits for network work to finish and caches the home fragment's view and list, which most
 * home-tab tests read. The static helpers turn a started intent, a key press or a list position
 * into something a test can check. Tests that change the server's version or the OkHttp client put
 * them back in a finally block.
 */
package com.torvazo.cloudtostudy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sunfusheng.marqueeview.MarqueeView;
import com.torvazo.cloudtostudy.http.ApiUrl;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductPageModel;
import com.torvazo.cloudtostudy.ui.activity.MainActivity;
import com.torvazo.cloudtostudy.ui.activity.WebActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.MyCollectionActiivty;
import com.torvazo.cloudtostudy.ui.base.BaseFragment;
import com.torvazo.cloudtostudy.ui.fragment.HomeFragment;
import com.torvazo.cloudtostudy.ui.fragment.MeFragment;
import com.torvazo.cloudtostudy.ui.fragment.QuestionsFragment;
import com.torvazo.cloudtostudy.ui.fragment.YVideoFragment;
import com.torvazo.cloudtostudy.ui.fragment.questiondb.TestPaperShaiXuanFragment;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.CourseDetailActivity;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;
import com.torvazo.cloudtostudy.utils.ShowFragmentUtils;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {
    /**
     * Set by open or by the test itself; the tests that skip open assign it after their own login.
     */
    private MainActivity main;
    private View home;
    private RecyclerView list;

    private void open() {
        main = login("13800000001", "123456");
        // Waits for the login's requests so the home fragment has loaded its data before its views
        // are read.
        networkIdle();
        home = main.getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT").getView();
        list = home.findViewById(R.id.recyclerView);
    }

    // ------------------------------------------------------------------ helpers (QuestionsTest and CourseTest use them too)

    /** The URL of the next web page the activity opened, or null. */
    static String webUrl(Activity from) {
        Intent intent = nextIntent(from, WebActivity.class);
        return intent == null ? null : intent.getStringExtra(WebActivity.WEB_URL);
    }

    static void press(Activity activity, int keyCode) {
        // Sends both halves of the press because Activity's default back handling acts on key up,
        // not on key down; idle then runs whatever the handlers posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    static View row(RecyclerView list, int position) {
        // findViewByPosition returns null for a row that is not laid out, so the list is scrolled
        // to it and given time to lay it out first.
        list.scrollToPosition(position);
        idleFor(100);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private void assertShown(Class<?> tab) {
        // Every BaseFragment must be visible exactly when it is an instance of tab; fragments of
        // other types are skipped, and the simple class name in the message says which fragment
        // failed.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) {
                assertEquals(f.getClass().getSimpleName(), tab.isInstance(f), f.isVisible());
            }
        }
    }

    private void tap(int tabId) {
        main.findViewById(tabId).performClick();
        networkIdle();
    }

    private void assertTabOn(int tabId, int iconOn) {
        LinearLayout tab = main.findViewById(tabId);
        // Child 0 of a tab is its icon and child 1 its label.
        assertEquals(iconOn, shadowOf(((ImageView) tab.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(main, R.color.app_main_tab_on_text), ((TextView) tab.getChildAt(1)).getCurrentTextColor());
        // Checks one other tab's label against the normal colour: the home tab's, or the me tab's
        // when the tab under test is home.
        assertEquals(ContextCompat.getColor(main, R.color.app_main_tab_normal_text_color),
                ((TextView) ((LinearLayout) main.findViewById(tabId == R.id.btn_layout_home ? R.id.btn_layout_me : R.id.btn_layout_home)).getChildAt(1)).getCurrentTextColor());
    }

    // ------------------------------------------------------------------ main screen

    @Test
    public void tabsShowTheirFragmentAloneAndSwapTheTabLook() {
        open();
        assertShown(HomeFragment.class);
        tap(R.id.btn_layout_questions);
        assertShown(QuestionsFragment.class);
        assertTabOn(R.id.btn_layout_questions, R.mipmap.ic_tab_questions_on);
        // The status bar turns white on the questions tab and the main app colour on the me tab.
        assertEquals(ContextCompat.getColor(main, R.color.white), main.getWindow().getStatusBarColor());
        tap(R.id.btn_layout_me);
        assertShown(MeFragment.class);
        assertTabOn(R.id.btn_layout_me, R.mipmap.ic_tab_me_on);
        assertEquals(ContextCompat.getColor(main, R.color.app_main), main.getWindow().getStatusBarColor());
        tap(R.id.btn_layout_living);
        assertShown(YVideoFragment.class);
        assertTabOn(R.id.btn_layout_living, R.mipmap.ic_tab_course_on);
        tap(R.id.btn_layout_home);
        assertShown(HomeFragment.class);
        assertTabOn(R.id.btn_layout_home, R.mipmap.ic_tab_home_on);
        assertEquals(View.GONE, main.findViewById(R.id.btn_layout_video).getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        main = login("13800000001", "123456");
        // The two presses come with no delay between them, so the second falls inside the exit
        // window.
        press(main, KeyEvent.KEYCODE_BACK);
        assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        press(main, KeyEvent.KEYCODE_BACK);
        assertTrue(main.isFinishing());
    }

    @Test
    public void startUpCheckOffersTheNewerVersion() {
        // A version above the one the server reports normally makes login offer an update; it is
        // set back in finally so a failed assertion still restores it.
        server.setVersionNum("33");
        try {
            main = login("13800000001", "123456");
            assertTrue(texts(dialogShowing("立即更新").getWindow().getDecorView()).contains("最新版本：33"));
        } finally {
            server.setVersionNum("32");
        }
    }

    // ------------------------------------------------------------------ home tab

    @Test
    public void homeShowsTitleBannerAndStoresTheLogo() {
        open();
        assertEquals("2024级建造师一班", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        Banner banner = home.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; two slides start on the first, and just over
        // five seconds of idle time moves it exactly one page.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        idleFor(5100);
        assertEquals(1, pager.getCurrentItem());
        // The home request saves the school's short name and logo path in preference slot 1.
        assertEquals("云之学示范校", SPUtils.getSpValues(SPKeyValuesUtils.SP_SHORTNAME, 1));
        assertEquals("/img/logo1.png", SPUtils.getSpValues(SPKeyValuesUtils.SP_LOGO, 1));
        final ImageView logo = home.findViewById(R.id.img_shuiyin);
        // The default bitmap is compared by identity, so the wait ends only when the logo view
        // holds a different bitmap, meaning the downloaded image has arrived.
        final Object placeholder = ((BitmapDrawable) ContextCompat.getDrawable(main, R.mipmap.ic_default_empty)).getBitmap();
        waitUntil(() -> logo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) logo.getDrawable()).getBitmap() != placeholder);
    }

    @Test
    public void newsScrollInTheMarqueeAndOpenTheInformationPage() {
        open();
        MarqueeView marquee = home.findViewById(R.id.marqueeView);
        // The server sends three news items; clicking any of them, here the middle one, opens the
        // information list page.
        assertEquals(3, marquee.getChildCount());
        assertEquals("2024年一级建造师考试报名时间公布", ((TextView) marquee.getChildAt(0)).getText().toString());
        assertEquals("题库新增历年真题两套", ((TextView) marquee.getChildAt(2)).getText().toString());
        assertTrue(marquee.isFlipping());
        marquee.getChildAt(1).performClick();
        assertEquals(ApiUrl.VUE_InformationList, webUrl(main));
    }

    @Test
    public void gridEntriesOpenTheirPagesOrTheCourseTab() {
        open();
        // urls is indexed by grid entry, and grid entry i sits at list position 1 + i; entry 1
        // opens no page because it switches to the course tab, hence null.
        String[] urls = {ApiUrl.VUE_STUDYPLANT + "?token=" + token(), null,
                ApiUrl.VUE_DailyPracticeList3 + "?title=每日一练&type=doQuestion&token=" + token(), ApiUrl.VUE_ExamCenter + "?token=" + token()};
        for (int i : new int[]{0, 2, 3}) {
            row(list, 1 + i).findViewById(R.id.item_layout_btn).performClick();
            assertEquals(urls[i], webUrl(main));
        }
        // Position 2 is grid entry 1, which shows the course tab instead of starting an activity.
        row(list, 2).findViewById(R.id.item_layout_btn).performClick();
        networkIdle();
        assertShown(YVideoFragment.class);
        assertTabOn(R.id.btn_layout_living, R.mipmap.ic_tab_course_on);
    }

    @Test
    public void recommendedPackagesPageAndOpenTheDetail() {
        open();
        // Eight fixed rows plus one row per loaded package: ten packages on the first page and
        // twelve after paging once.
        int fixedRows = 1 + 4 + 1 + 1 + 1;
        assertEquals(fixedRows + 10, list.getAdapter().getItemCount());
        List<String> first = texts(row(list, 7));
        assertTrue(first.toString(), first.containsAll(java.util.Arrays.asList("一级建造师全科套餐", "实务与经济两科联报", "一级建造师")));
        assertTrue(first.toString(), first.contains("原价¥2980") && first.stream().anyMatch(s -> s.endsWith("课时")));
        // A package without a cover shows its name in txt_fen instead.
        TextView noCover = row(list, 8).findViewById(R.id.txt_fen);
        assertEquals(View.VISIBLE, noCover.getVisibility());
        assertEquals("建设工程经济冲刺包", noCover.getText().toString());

        row(list, 7).findViewById(R.id.layout_root).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen receives the whole package bean, whose cover path has the image base
        // URL put in front of the server's relative path.
        ProductPageModel.DataBean.ContentBean bean = (ProductPageModel.DataBean.ContentBean) intent.getSerializableExtra("COURSE_DETAIL_ACTIVITY_COURSE_ID");
        assertEquals("31", bean.getId());
        assertFalse(bean.isLocalIsFree());
        assertEquals(ApiUrl.BASE_YZX_IMG + "/file/img/package31.png", bean.getCover().getPath());

        // Scrolling far past the end reaches the bottom so the pull-up gesture loads the next
        // page, which adds two packages: 7 + 11 is the twelfth package row.
        list.scrollBy(0, 100000);
        idleFor(100);
        pullUp((View) list.getParent());
        networkIdle();
        assertEquals(fixedRows + 12, list.getAdapter().getItemCount());
        assertEquals("工程经济章节精讲10", texts(row(list, 7 + 11)).get(0));
        // Scrolling back to the top comes before the pull-down; the refresh then replaces the two
        // pages with the first page alone, giving ten packages again.
        row(list, 0);
        pullDown((View) list.getParent());
        networkIdle();
        idleFor(1500);
        assertEquals(fixedRows + 10, list.getAdapter().getItemCount());
    }

    @Test
    public void backToTopScrollsTheListUp() {
        open();
        // Scrolling down to row 16 lets the list scroll back up and shows the back-to-top button;
        // three seconds of idle time lets the scroll back to the top finish.
        row(list, 16);
        assertTrue(list.canScrollVertically(-1));
        View button = home.findViewById(R.id.btn_to_top);
        assertTrue(button.isShown());
        button.performClick();
        idleFor(3000);
        assertFalse(list.canScrollVertically(-1));
    }


    // ------------------------------------------------------------------ web pages

    @Test
    public void webPageLoadsTheUrlAndItsBridgeWalksTheHistory() {
        // The stored token contains '+', and the URL carries it unencoded, so the activity must
        // load the URL exactly as it was given.
        SPUtils.setSPValues(1, SPKeyValuesUtils.SP_TOKEN, "ab+cd");
        String url = ApiUrl.VUE_ExamCenter + "?token=ab+cd";
        WebActivity web = start(WebActivity.class, new Intent().putExtra(WebActivity.WEB_URL, url).putExtra(WebActivity.WEB_TITLE, "vue"));
        WebView view = web.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(view);
        assertEquals(url, page.getLastLoadedUrl());
        // ShadowWebView only records loads, so pushing a history entry and firing the client
        // callbacks makes the page count as loaded before the bridge is queried.
        page.pushEntryToHistory(url);
        page.performSuccessfulPageLoadClientCallbacks();
        view.loadUrl(url);
        idle();
        // The page's JavaScript bridge is registered under the name "android" and hands out the
        // stored token while the app's own page is shown.
        WebActivity.Js bridge = (WebActivity.Js) page.getJavascriptInterface("android");
        assertEquals("ab+cd", bridge.getToken());
        // a page of another site that the user reaches gets no token
        view.loadUrl("https://other.example/tiku/#/ExamCenter");
        idle();
        assertNull(bridge.getToken());

        // Each push gives the view a page to go back to, so the back key, vueback and
        // answer("back") each make one goBack call; the last answer("back") has nothing to go back
        // to and closes the activity instead.
        page.pushEntryToHistory(ApiUrl.VUE_SectionList);
        press(web, KeyEvent.KEYCODE_BACK);
        assertEquals(1, page.getGoBackInvocations());
        page.pushEntryToHistory(ApiUrl.VUE_SectionList);
        bridge.vueback();
        assertEquals(2, page.getGoBackInvocations());
        page.pushEntryToHistory(ApiUrl.VUE_SectionList);
        bridge.answer("back");
        assertEquals(3, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        bridge.answer("back");
        assertTrue(web.isFinishing());

        // A fresh activity has no history, so vueback closes it at once.
        WebActivity other = start(WebActivity.class, new Intent().putExtra(WebActivity.WEB_URL, url));
        ((WebActivity.Js) shadowOf((WebView) other.findViewById(R.id.web_view)).getJavascriptInterface("android")).vueback();
        assertTrue(other.isFinishing());
    }

    @Test
    public void webPageWithoutUrlCloses() {
        // Started with no URL extra, the activity finishes during start-up.
        assertTrue(start(WebActivity.class).isFinishing());
    }

    /**
     * Returns the ancestor's direct child that contains view; view must lie under ancestor,
     * otherwise the walk runs past the root to a parent that is not a View.
     */
    static View parentOf(View view, ViewGroup ancestor) {
        while (view.getParent() != ancestor) {
            view = (View) view.getParent();
        }
        return view;
    }

    // ------------------------------------------------------------------ fragments shown again, paging after a failure

    @Test
    public void recreatedMainScreenSwapsItsOwnTabsAndLeavesTheOldOnesAlone() {
        // Logging in first stores the session, so a MainActivity built separately through a
        // controller can be recreated later.
        login("13800000001", "123456");
        networkIdle();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        tap(R.id.btn_layout_questions);
        Fragment old = main.getSupportFragmentManager().findFragmentByTag("QUESTIONS_FRAGMENT");
        // After recreation the home tab shows again, switching tabs touches only the new
        // fragments, and the old questions fragment is no longer attached to any activity.
        main = controller.recreate().get();
        networkIdle();
        assertShown(HomeFragment.class);
        tap(R.id.btn_layout_me);
        assertShown(MeFragment.class);
        assertNull(old.getActivity());
    }

    @Test
    public void showingATaggedFragmentAgainReusesIt() {
        MyCollectionActiivty activity = start(MyCollectionActiivty.class);
        // Each tag is shown twice; reuse by tag leaves exactly one visible fragment per tag, two
        // in all rather than four.
        for (int i = 0; i < 2; i++) {
            ShowFragmentUtils.showFragment(activity, TestPaperShaiXuanFragment.class, "filter", null);
            ShowFragmentUtils.showFragment(activity, TestPaperShaiXuanFragment.class, "filter2", null, false);
            idle();
        }
        int shown = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            shown += f.getTag() != null && f.getTag().startsWith("filter") && f.isVisible() ? 1 : 0;
        }
        assertEquals(2, shown);
    }

    @Test
    public void myCoursesLoadAgainThePageThatFailed() {
        // This account's course tab starts with 13 rows.
        main = login("13800000005", "123456");
        tap(R.id.btn_layout_living);
        RecyclerView courses = main.getSupportFragmentManager().findFragmentByTag("YVIDEO_FRAGMENT").getView().findViewById(R.id.recyclerView);
        View refresh = (View) courses.getParent();
        assertEquals(13, courses.getAdapter().getItemCount());
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // Swaps the shared OkHttp client for one whose interceptor throws, so the next-page
        // request fails as if offline; the original client goes back in finally.
        ReflectionHelpers.setField(OkHttpUtils.getInstance(), "mOkHttpClient", client.newBuilder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        try {
            row(courses, 11);
            pullUp(refresh);
            networkIdle();
        } finally {
            ReflectionHelpers.setField(OkHttpUtils.getInstance(), "mOkHttpClient", client);
        }
        // The failed load adds no rows, and the next pull-up requests that same page again and
        // adds its course.
        assertEquals(13, courses.getAdapter().getItemCount());
        pullUp(refresh);
        networkIdle();
        assertEquals(14, courses.getAdapter().getItemCount());
        assertTrue(texts(row(courses, 12)).contains("消防课程61"));
    }
}
