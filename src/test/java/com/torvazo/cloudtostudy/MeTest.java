/*
 * Exercises the Me tab, the profile, settings, app-update and study-history screens end to end
 * against the test server that api and token reach. Each test logs in as a fixed phone number or
 * starts a screen directly, seeds watch records over the API with watched, and drives the UI
 * through tap, which clicks and then runs the main looper. It then asserts on shown texts, started
 * intents, dialogs and toasts. Tests that change shared state (ApiUrl.video_record_list, the
 * server's version number, the user's nickname) put it back in finally blocks so the next test
 * sees the defaults.
 */
package com.torvazo.cloudtostudy;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvazo.cloudtostudy.http.ApiUrl;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductPageModel;
import com.torvazo.cloudtostudy.popwindow.PicSelectPopWindow;
import com.torvazo.cloudtostudy.ui.activity.MainActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.EditSettingUserInfoActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.EditUserInfoActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.HelpAnswerActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.MyCourseDownloadListActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.MyCourseListActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.PlayAndDownloadSettingActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.SettingActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.StudyPlanActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.StudyRecordListActivity;
import com.torvazo.cloudtostudy.ui.activity.welcome.ForgetPwdActivity;
import com.torvazo.cloudtostudy.ui.activity.welcome.XieYiWebActivity;
import com.torvazo.cloudtostudy.ui.activity.xieyi.SecretPersonActivity;
import com.torvazo.cloudtostudy.ui.base.MyApplication;
import com.torvazo.cloudtostudy.ui.fragment.MeFragment;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.CourseDetailActivity;
import com.torvazo.cloudtostudy.utils.SDFileUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static com.torvazo.cloudtostudy.HomeTest.webUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTestBase {
    /** A tap on a ButterKnife-bound view, then the main looper runs what it posted. */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    // ------------------------------------------------------------------ helpers

    /** Reports a started, then finished watch of a section, as the player does. */
    private static void watched(int productId, int sectionId, int seconds) throws Exception {
        // Both states are posted in this order, so the server gets a start followed by a finished
        // watch for the section. Any reply whose code is not 200 fails the test and shows the
        // reply text. Only watchedTime varies between calls; the start and end times are fixed.
        for (String state : new String[]{"START_WATCH", "WATCHED"}) {
            JsonObject reply = api("/app/chapterVideoRecord/saveRedisChapterVideoRecord", "{\"productId\":\"" + productId
                    + "\",\"productChapterId\":\"" + sectionId + "\",\"flowDataAmount\":\"0\",\"state\":\"" + state + "\","
                    + "\"startTime\":\"2024-03-01 10:00:00\",\"endTime\":\"2024-03-01 10:10:00\",\"watchedTime\":\"" + seconds + "\"}", token());
            assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
        }
    }

    /**
     * Switches to the Me tab through its bottom button and looks the fragment up by the tag
     * "ME_FRAGMENT". findFragmentByTag gives null when no fragment has that tag, and the cast
     * fails if the tag names another fragment type.
     */
    private static MeFragment meTab(MainActivity main) {
        tap(main.findViewById(R.id.btn_layout_me));
        return (MeFragment) main.getSupportFragmentManager().findFragmentByTag("ME_FRAGMENT");
    }

    /** Clicks a view whose handler drops a second click on the same id within a second. */
    private static void clickAgain(View view) throws InterruptedException {
        // 1100 ms of wall-clock time clears the one-second window with 100 ms to spare; a shorter
        // wait would let the handler drop the tap.
        Thread.sleep(1100);
        tap(view);
    }

    private static RecyclerView.Adapter<?> history(MeFragment me) {
        // This is the adapter the tests poll with getItemCount while history records load.
        return ((RecyclerView) me.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    private static boolean emptyShown(View root) {
        View hint = root.findViewById(R.id.refresh_empty_tv);
        // The check reads the visibility of the hint's parent, not of the text view itself. A
        // screen without the hint view gives false instead of throwing.
        return hint != null && ((View) hint.getParent()).getVisibility() == View.VISIBLE;
    }

    private static void clickEmpty(View root) {
        // Taps the same parent container that emptyShown reads, rather than the text inside it.
        tap(((View) root.findViewById(R.id.refresh_empty_tv).getParent()));
    }

    // ------------------------------------------------------------------ Me tab

    @Test
    public void meTabShowsUserAndHistoryRefreshesWhenShownAgainAndOpensTheCourse() throws Exception {
        // User 13800000001 reports one 120-second watch of section 1111 in product 11 before the
        // tab opens, so the history has a row to show.
        MainActivity main = login("13800000001", "123456");
        watched(11, 1111, 120);
        MeFragment me = meTab(main);
        waitUntil(() -> history(me).getItemCount() > 0);
        List<String> texts = texts(me.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("张晓明", "2024级建造师一班")));
        RecyclerView list = me.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals("1.1 建筑结构设计", ((TextView) list.getChildAt(0).findViewById(R.id.item_tv_title)).getText().toString());

        // the top title fades in over the first 100 px of scroll
        View title = me.getView().findViewById(R.id.layout_top_title);
        // Before any scroll the alpha is 0. A 50 px scroll gives 50 / 100 = 0.5, checked within
        // 0.01.
        assertEquals(0f, title.getAlpha(), 0.01f);
        me.getView().findViewById(R.id.layout_scroll).scrollTo(0, 50);
        assertEquals(0.5f, title.getAlpha(), 0.01f);

        // a record reported meanwhile shows first when the tab is shown again
        watched(11, 1121, 60);
        // Going to the home tab and back makes the Me fragment show again. The wait passes only
        // once the first row is "2.1 进度管理", so the record for section 1121 must have been fetched
        // and placed ahead of 1111.
        tap(main.findViewById(R.id.btn_layout_home));
        clickAgain(main.findViewById(R.id.btn_layout_me));
        waitUntil(() -> list.getChildCount() > 0
                && "2.1 进度管理".equals(((TextView) list.getChildAt(0).findViewById(R.id.item_tv_title)).getText().toString()));

        // The row icon opens CourseDetailActivity with a serialized ContentBean under COURSE_ID.
        // It carries product 11, chapter 1121 and the 60 seconds just reported.
        tap(list.getChildAt(0).findViewById(R.id.item_iv_icon));
        Intent intent = nextIntent(main, CourseDetailActivity.class);
        ProductPageModel.DataBean.ContentBean bean = (ProductPageModel.DataBean.ContentBean) intent.getSerializableExtra(CourseDetailActivity.COURSE_ID);
        assertEquals("11", bean.getId());
        assertEquals("1121", bean.getLocalChapterId());
        assertEquals(60, bean.getWatchedNum());
    }

    @Test
    public void meTabWithoutNicknameShowsPlaceholderAndFailedHistoryRetriesOnTap() throws Exception {
        MainActivity main = login("13800000005", "123456");
        // The saved URL is put back in finally even when the wait below times out, so later tests
        // load history from the real address.
        String url = ApiUrl.video_record_list;
        // Port 1 on localhost is used as an unreachable address, so the history request fails and
        // the empty view must appear.
        ApiUrl.video_record_list = "http://127.0.0.1:1/app/chapterVideoRecord/page";
        MeFragment me;
        try {
            me = meTab(main);
            waitUntil(() -> emptyShown(me.getView()));
        } finally {
            ApiUrl.video_record_list = url;
        }
        List<String> texts = texts(me.getView());
        // This user has no nickname, so "暂无" stands in for it. The failed load shows the same
        // empty hint as an empty history.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("暂无", "消防设施操作员班", "暂无学习历史，赶快去学习吧~")));

        // Now that the URL is restored and a record exists, tapping the empty view reloads. The
        // wait needs both rows and a hidden empty view.
        watched(51, 5111, 30);
        clickEmpty(me.getView());
        waitUntil(() -> history(me).getItemCount() > 0 && !emptyShown(me.getView()));
    }

    @Test
    public void noHistoryShowsTheEmptyViewOnTheTabAndTheHistoryScreen() {
        // User 13800000003 has no watch records, so both the tab and the full history screen show
        // the empty view.
        MainActivity main = login("13800000003", "123456");
        MeFragment me = meTab(main);
        waitUntil(() -> emptyShown(me.getView()));
        assertEquals(0, history(me).getItemCount());

        tap(me.getView().findViewById(R.id.btn_layout_study_history));
        StudyRecordListActivity list = next(main, StudyRecordListActivity.class);
        waitUntil(() -> emptyShown(list.getWindow().getDecorView()));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("学习历史", "暂无学习历史，赶快去学习吧~")));
    }

    @Test
    public void meRowsOpenTheirScreens() {
        MainActivity main = login("13800000001", "123456");
        View me = meTab(main).getView();
        // Each row pairs a view id with the activity class its tap must start. The loop taps them
        // in order and expects nextIntent to find a matching intent after each tap.
        Object[][] rows = {
                {R.id.btn_layout_user_info, EditUserInfoActivity.class},
                {R.id.btn_layout_mine_course, MyCourseListActivity.class},
                {R.id.btn_layout_mine_download, MyCourseDownloadListActivity.class},
                {R.id.btn_layout_setting, SettingActivity.class},
                {R.id.btn_layout_study_history, StudyRecordListActivity.class}};
        for (Object[] row : rows) {
            tap(me.findViewById((Integer) row[0]));
            assertNotNull(nextIntent(main, (Class<?>) row[1]));
        }
        tap(me.findViewById(R.id.btn_layout_study_record));
        // The two web rows are checked by URL: the page constant followed by "?token=" and the
        // current token.
        assertEquals(ApiUrl.VUE_QUESTION_RECORD + "?token=" + token(), webUrl(main));
        tap(me.findViewById(R.id.btn_layout_mine_order));
        assertEquals(ApiUrl.VUE_SHOUCANG + "?token=" + token(), webUrl(main));
        // rows without a case do nothing
        tap(me.findViewById(R.id.btn_layout_mine_collection));
        tap(me.findViewById(R.id.btn_layout_test_record));
        tap(me.findViewById(R.id.btn_layout_mine_teacher));
        // With no class given, nextIntent is expected to find nothing after the three taps above.
        assertNull(nextIntent(main, null));
    }

    // ------------------------------------------------------------------ profile

    @Test
    public void profileRenamesThroughTheServerAndOpensThePasswordReset() throws Exception {
        MainActivity main = login("13800000001", "123456");
        MeFragment me = meTab(main);
        tap(me.getView().findViewById(R.id.btn_layout_user_info));
        EditUserInfoActivity profile = next(main, EditUserInfoActivity.class);
        // The phone is shown masked as 138****0001 next to the current nickname.
        assertTrue(texts(profile).toString(), texts(profile).containsAll(Arrays.asList("编辑个人资料", "138****0001", "张晓明")));

        // the avatar row offers the camera and the album in a popup, which a choice closes
        tap(profile.findViewById(R.id.btn_layout_edit_avatar));
        // Robolectric's shadow application exposes the popup shown last, which must be a
        // PicSelectPopWindow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop instanceof PicSelectPopWindow && pop.isShowing());
        tap(pop.getContentView().findViewById(R.id.btn_layout_choose_album));
        assertFalse(pop.isShowing());

        tap(profile.findViewById(R.id.btn_layout_edit_nickname));
        EditSettingUserInfoActivity edit = next(profile, EditSettingUserInfoActivity.class);
        EditText input = edit.findViewById(R.id.ed_input);
        assertEquals("张晓明", input.getText().toString());
        // Two spaces count as empty: a toast appears and the edit screen stays open, so a blank
        // name never reaches the server.
        input.setText("  ");
        tap(edit.findViewById(R.id.btn_ok));
        assertEquals("修改内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The rename runs in try so that finally can set the name back through /app/updateName.
        // Other tests that log in as this user still expect 张晓明.
        try {
            input.setText("张明明");
            tap(edit.findViewById(R.id.btn_ok));
            waitUntil(edit::isFinishing);
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals("张明明", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
            assertEquals("张明明", ((TextView) me.getView().findViewById(R.id.tv_user_nickname)).getText().toString());
            // One successful save updates three places: the profile screen, the Me tab and the
            // login user cached in MyApplication.
            assertEquals("张明明", MyApplication.getUserInfo().getData().getLoginUser().getDisplayName());
            // the server keeps it: a new login answers with the new name
            String login = api("/app/login", "{\"phone\":\"13800000001\",\"stuPassword\":\"123456\",\"enterpriseId\":\"1\"}", "").toString();
            assertTrue(login, login.contains("\"displayName\":\"张明明\""));
        } finally {
            api("/app/updateName", "{\"nickName\":\"张晓明\"}", token());
        }

        tap(profile.findViewById(R.id.btn_layout_edit_pwd));
        ForgetPwdActivity reset = next(profile, ForgetPwdActivity.class);
        // The password reset screen is prefilled with the full, unmasked phone number.
        assertEquals("13800000001", ((EditText) reset.findViewById(R.id.edit_user_phone)).getText().toString());
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void settingsClearTheCacheAndOpenAgreementsAndDownloadSettings() throws Exception {
        // A 3 KB file in the app cache dir makes the cache label non-zero before clearing. The
        // assertion against "0.00KB" depends on it.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[3 * 1024]);
        }
        SettingActivity setting = start(SettingActivity.class);
        TextView cache = setting.findViewById(R.id.tv_cache);
        assertTrue(cache.getText().toString(), cache.getText().toString().startsWith("清理本地缓存("));
        assertNotEquals("清理本地缓存(0.00KB)", cache.getText().toString());

        tap(setting.findViewById(R.id.btn_layout_clear_cache));
        Dialog ask = dialogShowing("确定要删除缓存吗？");
        tap(ask.findViewById(R.id.dialog_btn_confirm));
        // Confirming the dialog resets the label to 0.00KB and deletes the file.
        assertEquals("清理本地缓存(0.00KB)", cache.getText().toString());
        assertFalse(junk.exists());

        tap(setting.findViewById(R.id.btn_layout_yinsi));
        assertNotNull(nextIntent(setting, SecretPersonActivity.class));
        tap(setting.findViewById(R.id.btn_layout_play_and_download_setting));
        assertNotNull(nextIntent(setting, PlayAndDownloadSettingActivity.class));
        tap(setting.findViewById(R.id.btn_layout_fuwu));
        XieYiWebActivity xieyi = next(setting, XieYiWebActivity.class);
        assertTrue(texts(xieyi).contains("服务协议"));
        WebView web = xieyi.findViewById(R.id.web_view);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith("file:///android_asset/"));
        try (InputStream in = xieyi.getAssets().open(page.substring("file:///android_asset/".length()))) {
            // A Scanner with the delimiter \A returns the whole stream as one token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("服务协议"));
        }
    }

    @Test
    public void updateCheckSaysLatestWhenTheServerIsNotNewer() {
        SettingActivity setting = start(SettingActivity.class);
        // The label shows installed version 32. The server's default version number is also 32, so
        // the check finds nothing newer.
        assertTrue(texts(setting).contains("版本更新(版本号：32)"));
        tap(setting.findViewById(R.id.btn_layout_version_update));
        waitForToast("已经最新版本");
    }

    @Test
    public void updateDownloadsAndInstallsThenOffersTheDownloadedApkAndDownloadsAgain() {
        // The APK goes to the "apk" cache subfolder under a name that carries version 33. Deleting
        // it first means the first check finds nothing downloaded.
        File apk = new File(SDFileUtil.getCacheDir(RuntimeEnvironment.getApplication(), "apk"), "yzx_33.apk");
        apk.delete();
        // Version 33 is newer than the installed 32. The finally block puts 32 back for the other
        // tests.
        server.setVersionNum("33");
        try {
            SettingActivity setting = start(SettingActivity.class);
            tap(setting.findViewById(R.id.btn_layout_version_update));
            Dialog upgrade = dialogShowing("立即更新");
            List<String> texts = texts(upgrade.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("当前版本：32", "最新版本：33", "更新内容：修复已知问题，提升播放稳定性")));
            tap(upgrade.findViewById(R.id.btnOk));
            confirmMobileDownload();
            Intent install = waitForInstall();
            // The progress text must reach 100%, and the file must hold the 164 bytes the test
            // server serves.
            assertEquals("正在更新：100%", ((TextView) upgrade.findViewById(R.id.update_content2)).getText().toString());
            assertEquals(164, apk.length());
            assertEquals("application/vnd.android.package-archive", install.getType());

            // the downloaded APK is offered at once; 重新下载 fetches it again
            apk.setLastModified(0);
            tap(setting.findViewById(R.id.btn_layout_version_update));
            Dialog offer = dialogShowing("新版本App已下载完成");
            // On this dialog the cancel button starts the download again, which asks about mobile
            // data once more.
            tap(offer.findViewById(R.id.dialog_btn_cancel));
            confirmMobileDownload();
            waitForInstall();
            assertNotEquals(0, apk.lastModified());
            assertFalse(ShadowToast.showedToast("下载失败"));
            assertEquals("下载完成", ShadowToast.getTextOfLatestToast());

            // a newer version is not taken for the one downloaded before
            server.setVersionNum("34");
            tap(setting.findViewById(R.id.btn_layout_version_update));
            // "立即更新" is expected rather than the downloaded-file offer, because the file on disk
            // is yzx_33.apk while the server now reports 34.
            dialogShowing("立即更新");
        } finally {
            server.setVersionNum("32");
        }
    }

    private static void confirmMobileDownload() {
        // Each download in this file first asks whether to continue on mobile data; confirming
        // lets it start.
        Dialog net = dialogShowing("当前为移动数据连接是否继续下载？");
        tap(net.findViewById(R.id.dialog_btn_confirm));
    }

    private static Intent waitForInstall() {
        // A one-element array lets the lambda pass the intent out, since a lambda can only capture
        // effectively final locals.
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            // Each poll drains the started activities and skips any that are not ACTION_VIEW,
            // until the install intent turns up.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    // ------------------------------------------------------------------ study history

    @Test
    public void studyHistoryPagesReloadsAndOpensTheCourse() throws Exception {
        MainActivity main = login("13800000005", "123456");
        // Eleven sections from 5111 to 5121 give one record more than the 10 rows a page holds.
        // Only 5121, reported last, has watched seconds (150).
        for (int section = 5111; section <= 5121; section++) {
            watched(51, section, section == 5121 ? 150 : 0);
        }
        tap(meTab(main).getView().findViewById(R.id.btn_layout_study_history));
        StudyRecordListActivity history = next(main, StudyRecordListActivity.class);
        ListView list = history.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter().getCount() == 10 && list.getChildCount() > 0);
        List<String> first = texts(list.getChildAt(0));
        // The first row is section 5121, the latest reported, and shows its progress line.
        assertEquals(Arrays.asList("1.11 消防设施 第11讲", "学习至50%"), first);

        // pull up at the end of the list: page 2 is appended
        list.setSelection(9);
        idle();
        View refresh = history.findViewById(R.id.smart_refresh_layout);
        pullUp(refresh);
        waitUntil(() -> list.getAdapter().getCount() == 11);
        // The one appended row is section 5111, the oldest record.
        assertEquals("1.1 消防设施 第1讲", texts(list.getAdapter().getView(10, null, list)).get(0));

        // pull down at the top: page 1 again, replacing the rows
        watched(51, 5111, 0);
        list.setSelection(0);
        idle();
        pullDown(refresh);
        waitUntil(() -> list.getAdapter().getCount() == 10 && list.getChildCount() > 0
                && texts(list.getChildAt(0)).get(0).equals("1.1 消防设施 第1讲"));

        tap(list.getChildAt(0));
        Intent intent = nextIntent(history, CourseDetailActivity.class);
        // Tapping the row passes chapter 5111 to the course screen.
        assertEquals("5111", ((ProductPageModel.DataBean.ContentBean) intent.getSerializableExtra(CourseDetailActivity.COURSE_ID)).getLocalChapterId());
    }

    // ------------------------------------------------------------------ other screens

    @Test
    public void otherMineScreensOpenWithTheirTitles() {
        assertTrue(texts(start(MyCourseListActivity.class)).contains("我的课程"));
        assertTrue(texts(start(HelpAnswerActivity.class)).contains("问题帮助"));
        assertTrue(texts(start(StudyPlanActivity.class)).contains("学习计划"));
        SecretPersonActivity secret = start(SecretPersonActivity.class);
        List<String> texts = texts(secret);
        assertTrue(texts.toString(), texts.contains("隐私政策") && texts.stream().anyMatch(t -> t.contains("本app属于内部使用，无需注册账号")));
        // The left title icon finishes the screen.
        tap(secret.findViewById(R.id.title_image_left));
        assertTrue(secret.isFinishing());
    }
}
