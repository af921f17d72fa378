/*
 * Robolectric tests that log in, open the course screens and check what they show, play, report
 * and download against the app server that AppTestBase exposes as server. Most tests open a course
 * from the 课程 tab with openMyCourse and wait for the SuperPlayerView to reach play state 1. They
 * then choose sections with tapSection and confirm the playing address with waitPlaying. Watch
 * records are read back through the server's API with the current login's token, so playback time
 * advanced by idleFor shows up as server state. Some tests hold the server's monitor to delay its
 * replies. One test edits the server's seed through reflection and restores it in a finally block.
 */
package com.torvazo.cloudtostudy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.arialyy.aria.core.download.DownloadEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.torvazo.cloudtostudy.model.yzxmodel.ProductPageModel;
import com.torvazo.cloudtostudy.model.yzxmodel.ShiKanModel;
import com.torvazo.cloudtostudy.ui.activity.MainActivity;
import com.torvazo.cloudtostudy.ui.activity.WebActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.BuyCourseDetailActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.CourseDetailActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.LocalCourseDetailActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.PlayVideoActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.fragment.CourseDetailPlayerViewPagerFragment;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.ShiKanCourseDetailActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChildModel;
import com.torvazo.cloudtostudy.utils.SDFileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import server.ApiServer;

import static com.torvazo.cloudtostudy.HomeTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests that need a user log in with one of several seeded accounts: the owner of courses 11 and
 * 12, a trial account, an expired trial account, and accounts with many courses or none.
 */
public class CourseTest extends AppTestBase {
    // ------------------------------------------------------------------ helpers

    private static SuperPlayerView player(Activity a) {
        // Finds the player by view id, so on a screen without superVodPlayerView this returns null
        // and callers fail with a NullPointerException.
        return a.findViewById(R.id.superVodPlayerView);
    }

    private static void waitPlaying(Activity a, String urlEnd) {
        // Matches by suffix, so callers pass only the path and not the server's host and port;
        // play state 1 must also be reached before the wait ends.
        waitUntil(() -> playing(a).endsWith(urlEnd) && player(a).getPlayState() == 1);
    }

    /** Waits for the chapter list and taps the section with this name. */
    private static void tapSection(Activity a, String name) {
        // The cast assumes the screen's expanded_list_view is an ExpandableListView, which holds
        // for each detail screen these tests pass in.
        tapSection((ExpandableListView) a.findViewById(R.id.expanded_list_view), name);
    }

    private static void tapSection(ExpandableListView list, String name) {
        // Waits for at least one flat row so the scan below does not run over an empty list and
        // report a missing section too early.
        waitUntil(() -> list.getCount() > 0);
        // getCount counts flat rows: groups plus the children of expanded groups only, so a
        // section under a collapsed chapter is never found.
        for (int i = 0; i < list.getCount(); i++) {
            // The packed position tells a group row from a child row and gives a child's group and
            // child index; with both chapters expanded, flat row 2 is group 0, child 1.
            long pos = list.getExpandableListPosition(i);
            if (ExpandableListView.getPackedPositionType(pos) == ExpandableListView.PACKED_POSITION_TYPE_CHILD
                    && name.equals(((com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChild) list.getExpandableListAdapter()
                    .getChild(ExpandableListView.getPackedPositionGroup(pos), ExpandableListView.getPackedPositionChild(pos))).getTitle())) {
                // The click goes through the list as a user tap would, with no view; the loop
                // returns on the first match, so with duplicate titles the earliest row is chosen.
                list.performItemClick(null, i, 0);
                // idle runs before returning, so callers see the effects of the click.
                idle();
                return;
            }
        }
        // Reached only when no visible child row carries that title.
        throw new AssertionError("no section " + name);
    }

    /**
     * Returns the controller rather than the activity, so a test can drive the screen's lifecycle
     * (pause, stop, destroy) itself, as the watch-record test does.
     */
    private static ActivityController<CourseDetailActivity> openMyCourse(MainActivity main, String name) {
        // A late reply to an earlier course screen posts its chapters on the app-wide bus, where the new screen
        // would take them for its own: a person, slower than a test, never meets one.
        networkIdle();
        main.findViewById(R.id.btn_layout_living).performClick();
        // The row tap is passed to nextController as its action, and the result is the controller
        // of the CourseDetailActivity that the tap starts.
        return nextController(main, CourseDetailActivity.class, () -> clickRow(main, name, R.id.rl));
    }

    /** The server's last watch record of the logged-in student for the product. */
    private static JsonObject record(int productId) throws Exception {
        // Only the reply's data member is returned, and Gson gives null when it is absent; the
        // caller below then fails on r.get.
        return api("/app/chapterVideoRecord/getByProductId?productId=" + productId, null, token()).getAsJsonObject("data");
    }

    private static boolean record(int productId, int section, String state) throws Exception {
        // Passed to waitUntil as its condition. It is true only when the latest record is for this
        // section and carries this state, so record(11, 1112, "WATCHING") stays false while the
        // record still says START_WATCH.
        JsonObject r = record(productId);
        // state is checked with has() before it is read, because a record can lack it;
        // productChapterId is read without a check.
        return r.get("productChapterId").getAsInt() == section && r.has("state") && state.equals(r.get("state").getAsString());
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void myCoursesTabListsOwnedCoursesAndItsButtonsOpenTheirPages() {
        // Tapping a course row lists the owned courses' texts and also starts the detail screen,
        // whose intent carries the course as a Serializable bean.
        MainActivity main = login("13800000001", "123456");
        main.findViewById(R.id.btn_layout_living).performClick();
        clickRow(main, "建设工程经济", R.id.rl);
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("建筑工程管理与实务", "/3时", "/2时")));
        // getNextStartedActivity hands back the intent the row tap fired without running that
        // activity, so its extra can be inspected directly.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ProductPageModel.DataBean.ContentBean bean = (ProductPageModel.DataBean.ContentBean) intent.getSerializableExtra(CourseDetailActivity.COURSE_ID);
        assertEquals("12", bean.getId());
        assertEquals("video", bean.getType());
        assertTrue(bean.isLocalIsFree());

        // The study-plan button leaves for a WebActivity. The question-test button stays in
        // MainActivity and shows the fragment tagged QUESTIONS_FRAGMENT after idle.
        main.findViewById(R.id.btn_layout_study_plan).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_layout_question_test).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("QUESTIONS_FRAGMENT").isVisible());
    }

    /**
     * Detail texts, chapter rows and the two tabs of the course pager for course 11.
     */
    @Test
    public void ownedCourseShowsDetailChaptersAndSwitchesTabs() {
        CourseDetailActivity detail = openMyCourse(login("13800000001", "123456"), "建筑工程管理与实务").get();
        waitUntil(() -> text(detail, R.id.tv_course_title).equals("建筑工程管理与实务"));
        assertEquals("精讲班", text(detail, R.id.tv_course_type));
        assertEquals("施工技术、项目管理与案例分析逐章精讲", text(detail, R.id.tv_course_des));
        assertEquals("3课时", text(detail, R.id.tv_course_time));
        ExpandableListView list = detail.findViewById(R.id.expanded_list_view);
        // Five flat rows are two chapter groups plus three sections: 1.1 and 1.2 under chapter
        // one, 2.1 under chapter two. Both groups are therefore expanded when the list appears.
        waitUntil(() -> list.getCount() == 5);
        android.widget.ExpandableListAdapter rows = list.getExpandableListAdapter();
        // Row views are built straight from the adapter with no convertView, so their texts are
        // read without scrolling or layout.
        assertEquals("第一章 建筑工程技术", texts(rows.getGroupView(0, true, null, list)).get(0));
        // Group 0, child 1 is the second section; its row shows the index 02, the title and the
        // duration.
        List<String> texts = texts(rows.getChildView(0, 1, true, null, list));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("02", "1.2 建筑材料", "时长：09:00")));
        assertEquals("2.1 进度管理", texts(rows.getChildView(1, 0, true, null, list)).get(1));

        ViewPager pager = detail.findViewById(R.id.vp_player);
        // The pager opens on page 1, the chapter list. The detail tab moves it to page 0 and turns
        // its own text app_main; the chapter tab moves it back.
        assertEquals(1, pager.getCurrentItem());
        detail.findViewById(R.id.tv_tab_detail).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(ContextCompat.getColor(detail, R.color.app_main), ((TextView) detail.findViewById(R.id.tv_tab_detail)).getCurrentTextColor());
        // The detail page is HTML passed to loadDataWithBaseURL, and the WebView shadow keeps the
        // data of the last such call.
        String html = shadowOf((android.webkit.WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("本课程按考试大纲逐章讲解"));
        detail.findViewById(R.id.tv_tab_chapter).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Worked timing: 60000 ms of play brings a WATCHING record. Another 15000 ms and then a pause
     * bring WATCHED with watchedTime 75 (60 + 15 seconds). Reopening then resumes at 75 s without
     * a tap.
     */
    @Test
    public void watchRecordsAreReportedAndBringTheUserBackToTheSectionAndTime() throws Exception {
        MainActivity main = login("13800000001", "123456");
        ActivityController<CourseDetailActivity> first = openMyCourse(main, "建筑工程管理与实务");
        CourseDetailActivity detail = first.get();
        // Waits for the screen's own first playback to reach play state 1 before a section is
        // chosen.
        waitUntil(() -> player(detail).getPlayState() == 1);
        tapSection(detail, "1.2 建筑材料");
        waitPlaying(detail, "/file/video/s1112.mp4");
        waitUntil(() -> record(11, 1112, "START_WATCH"));
        idleFor(60000);
        waitUntil(() -> record(11, 1112, "WATCHING"));
        idleFor(15000);
        // Pausing the activity, not the player, is what the WATCHED record follows here.
        first.pause();
        waitUntil(() -> record(11, 1112, "WATCHED"));
        assertEquals(75, record(11).get("watchedTime").getAsInt());
        // The first screen is fully stopped and destroyed before the same course is opened again.
        first.stop().destroy();

        CourseDetailActivity again = openMyCourse(main, "建筑工程管理与实务").get();
        waitPlaying(again, "/file/video/s1112.mp4");
        // The reopened screen picks section 1112 and its position from the server's record alone,
        // within half a second of 75 s.
        assertEquals(75f, player(again).getCurrentVideoPosition(), 0.5f);
    }

    /**
     * Checks the highlight of the chosen row, the marquee text, the watermark image and a replay
     * from 0 s.
     */
    @Test
    public void playingASectionHighlightsItAndShowsWatermarkAndMarquee() {
        CourseDetailActivity detail = openMyCourse(login("13800000001", "123456"), "建设工程经济").get();
        waitUntil(() -> player(detail).getPlayState() == 1);
        tapSection(detail, "1.1 资金时间价值");
        waitPlaying(detail, "/file/video/s1211.mp4");
        // A section chosen by tap starts at 0 s rather than at any recorded time.
        assertEquals(0f, player(detail).getCurrentVideoPosition(), 0.5f);
        // the chosen section is drawn in the app colour, the other in grey
        ExpandableListView list = detail.findViewById(R.id.expanded_list_view);
        // colorOf looks only at group 0: child 0 is the playing 1.1, child 1 is the other section
        // of chapter one.
        assertEquals(ContextCompat.getColor(detail, R.color.app_main), colorOf(list, 0));
        assertEquals(ContextCompat.getColor(detail, R.color.text_66), colorOf(list, 1));
        // pb_live turning GONE is waited for before the marquee and watermark are read.
        waitUntil(() -> detail.findViewById(R.id.pb_live).getVisibility() == View.GONE);
        idleFor(3000);
        // The marquee's private mRunners list and each runner's mItem.text are read by reflection,
        // so renaming those fields in the view breaks this test.
        List<?> runners = ReflectionHelpers.getField(detail.findViewById(R.id.marqueeView), "mRunners");
        assertEquals(1, runners.size());
        Object item = ReflectionHelpers.getField(runners.get(0), "mItem");
        assertEquals("云之学示范校", ReflectionHelpers.<Object>getField(item, "text"));
        // The watermark is the player's first child, an ImageView, and the wait ends once its
        // drawable is non-null.
        waitUntil(() -> ((android.widget.ImageView) player(detail).getChildAt(0)).getDrawable() != null);

        // After 30 more seconds, a tap on btn_iv_play is expected to show the same section again
        // from 0 s.
        idleFor(30000);
        detail.findViewById(R.id.btn_iv_play).performClick();
        waitPlaying(detail, "/file/video/s1211.mp4");
        assertEquals(0f, player(detail).getCurrentVideoPosition(), 0.5f);
    }

    /** Text colour of the title in section row (0, child) as the list draws it. */
    private static int colorOf(ExpandableListView list, int child) {
        // Builds group 0's child row from the adapter with isLastChild false and no convertView,
        // so the colour is the one the adapter sets for that child.
        View row = list.getExpandableListAdapter().getChildView(0, child, false, null, list);
        return ((TextView) row.findViewById(R.id.item_child_tv_title)).getCurrentTextColor();
    }

    /**
     * A package opened from the home list plays only its free first section. It refuses paid
     * sections and both downloads, and sends no watch record.
     */
    @Test
    public void packageFromHomePlaysOnlyItsFirstSectionAndKeepsThePurchaseCheck() {
        MainActivity main = login("13800000001", "123456");
        networkIdle();
        RecyclerView home = main.getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT").getView().findViewById(R.id.recyclerView);
        // Scrolls to position 7 and waits a second so the package row is laid out before clickRow
        // searches for it.
        home.scrollToPosition(7);
        idleFor(1000);
        clickRow(main, "一级建造师全科套餐", R.id.layout_root);
        // The action is null because clickRow above already fired the start.
        ActivityController<CourseDetailActivity> c = nextController(main, CourseDetailActivity.class, null);
        CourseDetailActivity detail = c.get();
        waitUntil(() -> text(detail, R.id.tv_course_type).equals("一级建造师"));
        waitPlaying(detail, "/file/video/s1111.mp4");
        tapSection(detail, "1.2 建筑材料");
        waitForToast("付费章节暂时不能观看");
        // The refused tap leaves playback on s1111.mp4.
        assertTrue(playing(detail).endsWith("s1111.mp4"));
        clickForToast(detail, R.id.btn_tv_down_jiangyi, "请先购买课程");
        // Clears recorded toasts so the second, identical toast counts as new and is not matched
        // by the first one.
        ShadowToast.reset();
        clickForToast(detail, R.id.btn_tv_download, "请先购买课程");
        // Drains every started intent until getNextStartedActivity returns null, and fails if any
        // targets the video download screen.
        for (Intent i; (i = shadowOf(detail).getNextStartedActivity()) != null; ) {
            assertFalse(i.toString(), i.getComponent() != null && i.getComponent().getClassName().contains("CourseVideoDownload"));
        }
        // no record is sent: the server would refuse one for a package with "您没有该课程"
        idleFor(61000);
        c.pause();
        // networkIdle lets any request made on pause get its reply before the toast is checked.
        networkIdle();
        assertFalse(ShadowToast.showedToast("您没有该课程"));
    }

    /**
     * The trial account may play only chapter one of a course, and its download buttons answer
     * with trial-specific toasts.
     */
    @Test
    public void trialAccountPlaysOnlyChapterOneAndCannotDownload() {
        MainActivity main = login("13800000003", "123456");
        CourseDetailActivity detail = openMyCourse(main, "建筑工程管理与实务").get();
        // no record: the first section starts
        waitPlaying(detail, "/file/video/s1111.mp4");
        tapSection(detail, "2.1 进度管理");
        waitForToast("您是试用账号，只能看第一章");
        clickForToast(detail, R.id.btn_tv_download, "您是试看用户，暂时不能下载课程");
        clickForToast(detail, R.id.btn_tv_down_jiangyi, "您是试看用户，暂时不能下载讲义");

        // In course 12, section 1.2 is refused with a different toast and playback stays on
        // s1211.mp4.
        CourseDetailActivity other = openMyCourse(main, "建设工程经济").get();
        waitPlaying(other, "/file/video/s1211.mp4");
        tapSection(other, "1.2 技术方案经济效果评价");
        waitForToast("此视频暂时不能播放");
        assertTrue(playing(other).endsWith("s1211.mp4"));
    }

    /**
     * The expired trial account is told so on opening and again on a section tap, and no address
     * plays.
     */
    @Test
    public void expiredTrialAccountPlaysNothing() {
        CourseDetailActivity detail = openMyCourse(login("13800000004", "123456"), "安全生产管理").get();
        waitForToast("试用账号已过期");
        ShadowToast.reset();
        tapSection(detail, "1.1 安全生产法");
        waitForToast("试用账号已过期");
        assertEquals("", playing(detail));
    }

    /**
     * Downloads course 11's handout through a popup and compares the saved bytes with the test
     * resource. It then checks that a second tap downloads again and that course 12 has no
     * handout.
     */
    @Test
    public void handoutDownloadsWithProgressAndACourseWithoutOneSaysSo() throws Exception {
        MainActivity main = login("13800000001", "123456");
        CourseDetailActivity detail = openMyCourse(main, "建筑工程管理与实务").get();
        waitUntil(() -> text(detail, R.id.tv_course_title).length() > 0);
        detail.findViewById(R.id.btn_tv_down_jiangyi).performClick();
        // The application shadow keeps the latest PopupWindow, which is the one the tap opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("建筑工程管理与实务讲义.pdf", ((TextView) pop.getContentView().findViewById(R.id.item_tv_title)).getText().toString());
        waitForToast("下载完毕");
        // The popup is read after the done toast: progress 100 and no longer showing.
        assertEquals(100, ((ProgressBar) pop.getContentView().findViewById(R.id.update_progress)).getProgress());
        assertFalse(pop.isShowing());
        // The handout is saved under the SD card in yzx/zip, named from the course title plus
        // 讲义.pdf.
        File saved = new File(SDFileUtil.getSdCardFile(), "yzx/zip/建筑工程管理与实务讲义.pdf");
        byte[] handout;
        // The expected bytes come from the classpath copy the server serves; try-with-resources
        // closes the stream.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("server/files/doc/handout11.pdf")) {
            handout = ApiServer.readAll(in);
        }
        assertArrayEquals(handout, Files.readAllBytes(saved.toPath()));

        // a finished download does not hold the button: the next tap downloads the handout again
        assertTrue(saved.delete());
        clickForToast(detail, R.id.btn_tv_down_jiangyi, "下载完毕");
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertArrayEquals(handout, Files.readAllBytes(saved.toPath()));

        CourseDetailActivity other = openMyCourse(main, "建设工程经济").get();
        waitUntil(() -> text(other, R.id.tv_course_title).length() > 0);
        // Course 12 has no handout and answers the tap with 暂无讲义.
        clickForToast(other, R.id.btn_tv_down_jiangyi, "暂无讲义");
    }

    /**
     * Runs for both CourseDetailActivity and ShiKanCourseDetailActivity. networkIdle first lets
     * the previous pass's replies finish before the server is held.
     */
    @Test
    public void handoutTapBeforeTheDetailIsInDoesNothing() {
        MainActivity main = login("13800000001", "123456");
        for (Class<? extends Activity> cls : java.util.Arrays.asList(CourseDetailActivity.class, ShiKanCourseDetailActivity.class)) {
            networkIdle();
            Activity screen;
            // the stand-in answers no request while the test holds it, so the course detail is not in yet
            synchronized (server) {
                // Starting the screen and tapping the handout button both happen inside the held
                // block, before any detail reply can arrive.
                screen = start(cls, course(main, cls, "11"));
                screen.findViewById(R.id.btn_tv_down_jiangyi).performClick();
                idle();
            }
            // An empty title shows that the detail is not in yet at the time of the tap.
            assertTrue(text(screen, R.id.tv_course_title).isEmpty());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            // Once the block is left, the replies arrive and the title fills in, while the earlier
            // tap opened no popup.
            waitUntil(() -> text(screen, R.id.tv_course_title).equals("建筑工程管理与实务"));
        }
    }

    /**
     * Has no assertions: it passes only if pausing, stopping and destroying the screen before its
     * replies arrive, and then delivering those replies, raise nothing.
     */
    @Test
    public void courseScreenLeftBeforeItsRepliesTakesNoneOfThem() {
        MainActivity main = login("13800000001", "123456");
        networkIdle();
        // the stand-in answers no request while the test holds it: the user leaves before the replies come
        synchronized (server) {
            Robolectric.buildActivity(CourseDetailActivity.class, course(main, CourseDetailActivity.class, "11")).setup()
                    .pause().stop().destroy();
        }
        networkIdle();
        idle();
    }

    /**
     * Each tap flips both the text colour (app_main, then text_33) and the left icon (on, then
     * off).
     */
    @Test
    public void collectionButtonTogglesIconColour() {
        CourseDetailActivity detail = openMyCourse(login("13800000001", "123456"), "建设工程经济").get();
        TextView collect = detail.findViewById(R.id.btn_tv_collection);
        collect.performClick();
        assertEquals(ContextCompat.getColor(detail, R.color.app_main), collect.getCurrentTextColor());
        assertTrue(sameIcon(collect, R.mipmap.ic_course_detail_collection_on));
        idleFor(1000);
        collect.performClick();
        assertEquals(ContextCompat.getColor(detail, R.color.text_33), collect.getCurrentTextColor());
        assertTrue(sameIcon(collect, R.mipmap.ic_course_detail_collection_off));
    }

    /**
     * Compares the left compound drawable's pixels with the resource's bitmap using Bitmap.sameAs.
     * Both drawables must be BitmapDrawables or the casts throw.
     */
    private static boolean sameIcon(TextView view, int res) {
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) view.getCompoundDrawables()[0]).getBitmap();
        return shown.sameAs(((android.graphics.drawable.BitmapDrawable) ContextCompat.getDrawable(view.getContext(), res)).getBitmap());
    }

    /**
     * Opens course 11 as the history list does, at section 1121 and 42 s. One more second of play
     * is expected to put the position at 43 s.
     */
    @Test
    public void historyOpensTheCourseAtTheRecordedSectionAndTime() {
        MainActivity main = login("13800000001", "123456");
        CourseDetailActivity.startCourseActivity("1121", main, "11", "2.1 进度管理", "/img/course11.png", true, 42);
        CourseDetailActivity detail = next(main, CourseDetailActivity.class);
        waitPlaying(detail, "/file/video/s1121.mp4");
        idleFor(1000);
        assertTrue(playing(detail).endsWith("s1121.mp4"));
        assertEquals(43f, player(detail).getCurrentVideoPosition(), 0.5f);
    }

    /**
     * After recreate, the activity's private field mPlayerViewPagerFragment is read by reflection,
     * and its chapter list must be the added one whose taps play.
     */
    @Test
    public void recreatedCourseScreenPlaysFromTheChapterListItShows() {
        ActivityController<CourseDetailActivity> c = openMyCourse(login("13800000001", "123456"), "建设工程经济");
        waitUntil(() -> player(c.get()).getPlayState() == 1);
        networkIdle();
        c.recreate();
        CourseDetailActivity again = c.get();
        idle();
        CourseDetailPlayerViewPagerFragment pager = ReflectionHelpers.getField(again, "mPlayerViewPagerFragment");
        // the pager's own chapter list is the one shown, and its sections play
        assertTrue(pager.getChapterListFragment().isAdded());
        tapSection((ExpandableListView) pager.getChapterListFragment().getView().findViewById(R.id.expanded_list_view), "1.2 技术方案经济效果评价");
        waitPlaying(again, "/file/video/s1212.mp4");
    }

    // ------------------------------------------------------------------ other detail screens

    /** A completed download of section 1211 of course 12, its file scrambled as the app leaves it. */
    private static DownloadEntity downloaded(byte[] content) throws Exception {
        // Saves a record for section 1211 of course 12 that says the download is complete and
        // locked ("1"), so the app finds it as downloaded.
        DownloadEntity e = new DownloadEntity();
        e.setUrl(server.baseUrl() + "/file/video/s1211.mp4");
        e.setCourseId("12");
        e.setCourseName("建设工程经济");
        e.setChapterId("121");
        e.setChapterName("第一章 工程经济");
        e.setSectionId("1211");
        e.setSectionName("1.1 资金时间价值");
        e.setState(1);
        e.setLock("1");
        e.save();
        // The file goes to the path TxPlayChildModel derives for this record; parent folders are
        // made first because Files.write does not create them.
        File file = new File(new TxPlayChildModel(e).getDownloadPath());
        file.getParentFile().mkdirs();
        // Works on a clone, so the caller's array stays as the unscrambled content the test
        // compares against later.
        byte[] locked = content.clone();
        // Each of the first 100 bytes is XORed with its index; content[5] = 35 becomes 35 ^ 5 =
        // 38. XOR is its own inverse, so unlocking restores the content. content must hold at
        // least 100 bytes or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 100; i++) {
            locked[i] ^= i;
        }
        Files.write(file.toPath(), locked);
        return e;
    }

    @Test
    public void downloadedSectionPlaysFromItsUnlockedLocalFile() throws Exception {
        MainActivity main = login("13800000001", "123456");
        // 300 distinct-looking bytes: content[i] = i * 7 wrapped to a byte, so byte 40 is 280 -
        // 256 = 24.
        byte[] content = new byte[300];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 7);
        }
        DownloadEntity entity = downloaded(content);
        String path = new TxPlayChildModel(entity).getDownloadPath();
        try {
            ProductPageModel.DataBean.ContentBean bean = new ProductPageModel.DataBean.ContentBean();
            bean.setCover(new ProductPageModel.DataBean.ContentBean.CoverBean());
            bean.setId("12");
            bean.setName("建设工程经济");
            bean.setEntity(entity);
            LocalCourseDetailActivity local = start(LocalCourseDetailActivity.class,
                    new Intent(main, LocalCourseDetailActivity.class).putExtra(LocalCourseDetailActivity.COURSE_ID, bean));
            // The local screen plays the file path itself, and by then the file on disk must equal
            // the unscrambled content.
            waitPlaying(local, path);
            assertArrayEquals(content, Files.readAllBytes(new File(path).toPath()));
            waitUntil(() -> text(local, R.id.tv_course_title).equals("建设工程经济"));

            // the course screen plays the same downloaded section from the file too
            CourseDetailActivity detail = openMyCourse(main, "建设工程经济").get();
            waitUntil(() -> player(detail).getPlayState() == 1);
            tapSection(detail, "1.2 技术方案经济效果评价");
            tapSection(detail, "1.1 资金时间价值");
            waitPlaying(detail, path);
        } finally {
            // Deleting the record in finally keeps it out of later tests even when an assertion
            // above fails.
            entity.deleteData();
        }
    }

    private static Intent course(Activity from, Class<?> cls, String id) {
        // Builds a start intent for any of the detail screens from just a course id, with an empty
        // cover and localIsFree set, under CourseDetailActivity.COURSE_ID.
        ProductPageModel.DataBean.ContentBean bean = new ProductPageModel.DataBean.ContentBean();
        bean.setCover(new ProductPageModel.DataBean.ContentBean.CoverBean());
        bean.setId(id);
        bean.setLocalIsFree(true);
        return new Intent(from, cls).putExtra(CourseDetailActivity.COURSE_ID, bean);
    }

    /**
     * ShiKanCourseDetailActivity and BuyCourseDetailActivity are started directly for course 11,
     * then must load the title and play a tapped section.
     */
    @Test
    public void shiKanAndBuyScreensLoadAndPlayLikeTheOwnedCourse() {
        MainActivity main = login("13800000001", "123456");
        for (Class<? extends Activity> cls : java.util.Arrays.asList(ShiKanCourseDetailActivity.class, BuyCourseDetailActivity.class)) {
            Activity screen = start(cls, course(main, cls, "11"));
            waitUntil(() -> text(screen, R.id.tv_course_title).equals("建筑工程管理与实务"));
            tapSection(screen, "2.1 进度管理");
            waitPlaying(screen, "/file/video/s1121.mp4");
        }
    }

    @Test
    public void playVideoScreenPlaysTheAddressItIsGivenAndShowsItsBarsAfterFullScreen() {
        // btn_play first plays the screen's own built-in address.
        PlayVideoActivity screen = start(PlayVideoActivity.class);
        screen.findViewById(R.id.btn_play).performClick();
        waitPlaying(screen, "/transcode/v.f210.m3u8?t=5ea23a10&rlimit=10&us=72d4cd1101&sign=YOUR_SIGN");
        // onActivityResult is called by reflection with request code 100, RESULT_OK and a result
        // extra holding a test video address, and the screen then plays that address.
        ReflectionHelpers.callInstanceMethod(screen, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, 100),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, new Intent().putExtra("result", server.baseUrl() + "/file/video/s1211.mp4")));
        waitPlaying(screen, "/file/video/s1211.mp4");

        // Play mode 2 hides the title bar; mode 1 shows the title and bottom bars again.
        player(screen).requestPlayMode(2);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_title).getVisibility());
        player(screen).requestPlayMode(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_title).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_bottom).getVisibility());
    }

    @Test
    public void shiKanSectionKeepsItsIdAndNameThroughAParcel() {
        ShiKanModel model = new ShiKanModel();
        model.setSectionId("1211");
        model.setSectionName("1.1 资金时间价值");
        android.os.Parcel parcel = android.os.Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds to position 0 so createFromParcel reads from the start; otherwise reading would
        // begin after the written data.
        parcel.setDataPosition(0);
        ShiKanModel copy = ShiKanModel.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool only after the copy has been read.
        parcel.recycle();
        assertEquals("1211", copy.getSectionId());
        assertEquals("1.1 资金时间价值", copy.getSectionName());
    }

    private static RecyclerView myCourses(MainActivity main) {
        // Switches to the 课程 tab and waits for the network, then returns the RecyclerView of the
        // fragment tagged YVIDEO_FRAGMENT.
        main.findViewById(R.id.btn_layout_living).performClick();
        networkIdle();
        return main.getSupportFragmentManager().findFragmentByTag("YVIDEO_FRAGMENT").getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void myCoursesPullUpAppendsTheNextPageAndPullDownReloadsTheFirst() {
        // The refresh layout is the list's parent and receives the pull gestures.
        RecyclerView list = myCourses(login("13800000005", "123456"));
        View refresh = (View) list.getParent();
        // header, title, 10 courses, back-to-top
        assertEquals(13, list.getAdapter().getItemCount());
        // HomeTest.row is called on row 11, the last course row, before pulling up.
        row(list, 11);
        pullUp(refresh);
        networkIdle();
        // The next page adds one row, the course named 消防课程61, at index 12 before back-to-top.
        assertEquals(14, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 12)).contains("消防课程61"));
        row(list, 0);
        pullDown(refresh);
        networkIdle();
        // Pulling down reloads only the first page: 13 rows again, with 消防设施操作 as the first course
        // at row 2.
        assertEquals(13, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 2)).contains("消防设施操作"));
    }

    @Test
    public void myCoursesWithoutCoursesShowsTheNoDataRowAndTappingItAsksAgain() {
        // The account without courses is student 107 in the server's seed.
        RecyclerView list = myCourses(login("13800000006", "123456"));
        // header, title, no-data row, back-to-top
        assertEquals(4, list.getAdapter().getItemCount());
        View noData = row(list, 2);
        assertTrue(texts(noData).contains("暂无数据"));
        JsonArray owned = null;
        // The server's private seed field is read by reflection, and the products array of student
        // 107 is found and changed in place.
        for (JsonElement s : ReflectionHelpers.<JsonObject>getField(server, "seed").getAsJsonArray("students")) {
            if (s.getAsJsonObject().get("id").getAsInt() == 107) {
                owned = s.getAsJsonObject().getAsJsonArray("products");
            }
        }
        // Adds course 12 to the live seed, so the next request for the list returns one course.
        owned.add(12);
        try {
            noData.performClick();
            networkIdle();
        } finally {
            // remove(0) in finally takes out the id just added, since the array was empty when the
            // list showed no data. Later tests therefore see the seed unchanged.
            owned.remove(0);
        }
        // Still four rows: the course row takes the place of the no-data row.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 2)).contains("建设工程经济"));
    }
}
