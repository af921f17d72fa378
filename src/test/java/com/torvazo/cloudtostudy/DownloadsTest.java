/*
 * Robolectric tests of the offline video flow: the chooser opened from a course's 下载 button, Aria
 * downloads into the user's video folder, the non-Wi-Fi check and its stored setting, the
 * my-downloads lists with edit and delete, and offline playback. Files come either from the app
 * server or from slowServer, a local HttpServer that paces a file and holds back its tail until
 * released is set. That pacing makes progress, pause, Range resume and the nearly-finished case
 * visible. Before each test the video folder is wiped and Wi-Fi restored. Rows are found by their
 * text and icons by the resource id their drawable was created from.
 */
package com.torvazo.cloudtostudy;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.sun.net.httpserver.HttpServer;
import com.torvazo.cloudtostudy.constans.AppConstants;
import com.torvazo.cloudtostudy.ui.activity.MainActivity;
import com.torvazo.cloudtostudy.ui.activity.download.AriaUtils;
import com.torvazo.cloudtostudy.ui.activity.mine.MyCourseDownloadListActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.MyCourseDownloadingListActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.PlayAndDownloadSettingActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.SettingActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.CourseDetailActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.LocalCourseDetailActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.activity.CourseVideoDownloadActivity;
import com.torvazo.cloudtostudy.ui.txsuperplayvideo.model.TxPlayChildModel;
import com.torvazo.cloudtostudy.utils.SPKeyValuesUtils;
import com.torvazo.cloudtostudy.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing, downloading, pausing, deleting and playing course videos offline. */
public class DownloadsTest extends AppTestBase {
    /**
     * Course 11's title, used both to find rows and in the records startSection builds.
     */
    private static final String COURSE = "建筑工程管理与实务";
    /**
     * Choose icons of a section row: ON chosen, OFF not chosen, NOT already downloaded and no
     * longer choosable.
     */
    private static final int ON = R.mipmap.ic_small_download_video_choose_on;
    private static final int OFF = R.mipmap.ic_small_download_video_choose_off;
    private static final int NOT = R.mipmap.ic_small_download_video_choose_not;
    /** The user's video folder for course 11 (user 101). */
    private static final String FOLDER = AppConstants.APP_VIDEO_BASE_PATH_START + "101/VIDEO_STUDY/11/";
    /**
     * Written by the test thread and read in a loop by slowServer's handler threads; volatile
     * makes the write visible to them.
     */
    private volatile boolean released;

    @Before
    public void clearVideoFolder() throws Exception {
        File base = new File(AppConstants.APP_VIDEO_BASE_PATH);
        if (base.exists()) {
            // Sorting paths in descending order puts every file before the folder that holds it,
            // since a child path compares greater than its parent. Each folder is therefore empty
            // when File.delete reaches it.
            Files.walk(base.toPath()).sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
        }
        // Restores Wi-Fi, because several tests switch to a mobile network.
        network(true);
    }

    private static void network(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the connectivity shadow's active network to a connected Wi-Fi or mobile network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The child of the list (a row) that shows the text, or null. */
    private static View row(ViewGroup list, String text) {
        // Searches only attached child views and returns the first whose texts contain the text,
        // so a row scrolled out of view yields null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static int icon(View view) {
        // The drawable's shadow reports the resource id it was created from, which lets icons be
        // compared as ids.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The choose icons of the rows that hold a view with this id, top to bottom. */
    private static List<Integer> icons(ViewGroup list, int rowViewId) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            // Child and group rows are told apart by which title view id they contain, so one call
            // returns the section icons and another the chapter icons.
            if (r.findViewById(rowViewId) != null) {
                out.add(icon(r.findViewById(R.id.item_iv_choose_status)));
            }
        }
        return out;
    }

    private static void tapChild(ExpandableListView list, String title) {
        View r = row(list, title);
        // The row's flat position and item id are passed as a real tap would pass them; a missing
        // title throws a NullPointerException here.
        int pos = list.getPositionForView(r);
        list.performItemClick(r, pos, list.getItemIdAtPosition(pos));
        idle();
    }

    /** Checks the latest dialog shows the text and taps its confirm button. */
    private static void confirm(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog has already been dismissed.
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(), texts(dialog.getWindow().getDecorView()).contains(text));
        dialog.findViewById(R.id.dialog_btn_confirm).performClick();
        idle();
    }

    private static void close(ActivityController<?> controller) {
        // finish marks the activity as finishing before the controller runs pause, stop and
        // destroy.
        controller.get().finish();
        controller.pause().stop().destroy();
        idle();
    }

    /** Opens the owned course from the 课程 tab and taps 下载 once its chapters are in. */
    private static CourseVideoDownloadActivity openChooser(MainActivity main, String course, List<ActivityController<?>> opened) {
        networkIdle(); // as CourseTest.openMyCourse
        main.findViewById(R.id.btn_layout_living).performClick();
        ActivityController<CourseDetailActivity> detail = nextController(main, CourseDetailActivity.class, () -> clickRow(main, course, R.id.rl));
        // Controllers are added in order, detail then chooser, and callers rely on indexes 0 and
        // 1.
        opened.add(detail);
        ActivityController<CourseVideoDownloadActivity> chooser = nextController(detail.get(), CourseVideoDownloadActivity.class,
                () -> detail.get().findViewById(R.id.btn_tv_download).performClick());
        opened.add(chooser);
        return chooser.get();
    }

    private static DownloadEntity record(String url) {
        // Returns null when Aria has no record for the url.
        return Aria.download(RuntimeEnvironment.getApplication()).getDownloadEntity(url);
    }

    private static void waitComplete(String url) {
        // The null check comes first because no record exists until the download has been queued.
        waitUntil(() -> record(url) != null && record(url).getState() == IEntity.STATE_COMPLETE);
    }

    /** The record turns complete before the task's COMPLETE event reaches the list on the main looper. */
    private static void waitFinishedIcon(ListView list, String title) {
        waitUntil(() -> icon(row(list, title).findViewById(R.id.item_iv_download_status)) == R.mipmap.ic_download_finish);
    }

    private static byte[] video(String name) throws Exception {
        // Reads the same file the app server serves from the test classpath.
        return Files.readAllBytes(Paths.get(DownloadsTest.class.getResource("/server/files/video/" + name).toURI()));
    }

    private static String url(String section) {
        return server.baseUrl() + "/file/video/s" + section + ".mp4";
    }

    /** A section of course 11 handed to the download helper as the detail screen builds it. */
    private static void startSection(String url, String sectionId, String name) {
        // Builds the record the way the detail screen does and starts it, skipping the chooser.
        // Chapter 111 is fixed, so every section lands in FOLDER's 111 folder.
        DownloadEntity e = new DownloadEntity();
        e.setUrl(url);
        e.setCourseId("11");
        e.setCourseName(COURSE);
        e.setCourseLogo("/img/course11.png");
        e.setChapterId("111");
        e.setChapterName("第一章 建筑工程技术");
        e.setSectionId(sectionId);
        e.setSectionName(name);
        AriaUtils.startDownload(new TxPlayChildModel(e));
    }

    /**
     * Serves the video at /P: P percent at once, then 16 bytes every 200 ms up to 64 bytes before
     * the end, and the rest once released. A Range request gets the rest at once (206).
     */
    private HttpServer slowServer(byte[] data, List<String> ranges) throws Exception {
        // Port 0 lets the OS pick a free port. The cached pool gives each request its own thread,
        // so a resume request is served while the first handler still sleeps.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // Keeps only the digits of the header, so "bytes=1200-" gives 1200, and a 3000-byte
            // file then answers 206 with 1800 bytes.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // The length sent is always the full remainder, even when the body below is paced.
            ex.sendResponseHeaders(range == null ? 200 : 206, data.length - from);
            OutputStream out = ex.getResponseBody();
            try {
                if (range == null) {
                    // P comes from the path: /97 on a 3000-byte file sends 2910 bytes at once.
                    from = data.length * Integer.parseInt(ex.getRequestURI().getPath().substring(1)) / 100;
                    out.write(data, 0, from);
                    out.flush();
                    // Every 200 ms, 16 more bytes go out while from is below length - 64, for at
                    // most 20 s or until released. With 3000 bytes at /97: 2910, then 2926, then
                    // 2942, which is not below 2936. The last 58 bytes then wait.
                    for (long end = System.currentTimeMillis() + 20000; !released && System.currentTimeMillis() < end; from += from < data.length - 64 ? 16 : 0) {
                        Thread.sleep(200);
                        if (from < data.length - 64) {
                            out.write(data, from, 16);
                            out.flush();
                        }
                    }
                }
                // Sends whatever is left; for a Range request this is the whole answer.
                out.write(data, from, data.length - from);
            } catch (Exception e) {
                // the app stopped reading
            }
            // Closing ends the exchange even when the write above failed.
            ex.close();
        });
        http.start();
        return http;
    }

    /** My downloads (reached from the Me tab in its own test), then the course's row. */
    private static MyCourseDownloadingListActivity openCourseVideos() {
        // Starts the my-downloads list, taps course 11's row and returns the screen it opens.
        MyCourseDownloadListActivity courses = start(MyCourseDownloadListActivity.class);
        row(courses.findViewById(R.id.list_view), COURSE).performClick();
        return nextController(courses, MyCourseDownloadingListActivity.class, null).get();
    }

    @Test
    public void chooserListsTheChaptersAndTogglesSectionsGroupsAndAll() {
        CourseVideoDownloadActivity chooser = openChooser(login("13800000001", "123456"), COURSE, new ArrayList<>());
        ExpandableListView list = chooser.findViewById(R.id.expanded_list_view);
        // Both chapters are expanded, and the screen's texts run from the title to the two bottom
        // buttons in this order.
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        assertEquals(Arrays.asList("课程下载", "第一章 建筑工程技术", "1.1 建筑结构设计", "1.2 建筑材料", "第二章 项目施工管理",
                "2.1 进度管理", "全选", "开始下载"), texts(chooser));

        tapChild(list, "1.2 建筑材料");
        // Section icons run 1.1, 1.2, 2.1. Choosing 1.2 also marks chapter one with the big "on"
        // icon, though 1.1 is still unchosen.
        assertEquals(Arrays.asList(OFF, ON, OFF), icons(list, R.id.item_child_tv_title));
        assertEquals(Arrays.asList(R.mipmap.ic_big_download_video_choose_on, R.mipmap.ic_big_download_video_choose_off),
                icons(list, R.id.item_group_tv_title));
        tapChild(list, "1.2 建筑材料");
        assertEquals(Arrays.asList(OFF, OFF, OFF), icons(list, R.id.item_child_tv_title));

        // The chapter's own choose icon picks every section under it and, tapped again, clears
        // them.
        row(list, "第一章 建筑工程技术").findViewById(R.id.item_iv_choose_status).performClick();
        idle();
        assertEquals(Arrays.asList(ON, ON, OFF), icons(list, R.id.item_child_tv_title));
        row(list, "第一章 建筑工程技术").findViewById(R.id.item_iv_choose_status).performClick();
        idle();
        assertEquals(Arrays.asList(OFF, OFF, OFF), icons(list, R.id.item_child_tv_title));

        // Choose-all flips its label between 全选 and 取消全选 along with all three sections.
        click(chooser, R.id.btn_tv_choose_all);
        assertEquals("取消全选", text(chooser, R.id.btn_tv_choose_all));
        assertEquals(Arrays.asList(ON, ON, ON), icons(list, R.id.item_child_tv_title));
        click(chooser, R.id.btn_tv_choose_all);
        assertEquals("全选", text(chooser, R.id.btn_tv_choose_all));
        assertEquals(Arrays.asList(OFF, OFF, OFF), icons(list, R.id.item_child_tv_title));
    }

    @Test
    public void startingNeedsAChoiceThenWifiOrTheUsersConsent() throws Exception {
        CourseVideoDownloadActivity chooser = openChooser(login("13800000001", "123456"), COURSE, new ArrayList<>());
        ExpandableListView list = chooser.findViewById(R.id.expanded_list_view);
        // Starting with nothing chosen only shows a toast.
        click(chooser, R.id.btn_tv_download_start);
        waitForToast("请选择需要下载的视频");

        // On Wi-Fi the chosen section starts at once and lands in the user's video folder.
        tapChild(list, "1.1 建筑结构设计");
        click(chooser, R.id.btn_tv_download_start);
        waitComplete(url("1111"));
        // Aria records the path built from FOLDER, chapter 111, section 1111 and its name.
        assertEquals(FOLDER + "111/11111.1 建筑结构设计.mp4", record(url("1111")).getFilePath());
        assertArrayEquals(video("s1111.mp4"), Files.readAllBytes(new File(FOLDER + "111/11111.1 建筑结构设计.mp4").toPath()));
        // A download on Wi-Fi leaves the non-Wi-Fi setting off.
        assertFalse((Boolean) SPUtils.getSpValues(SPKeyValuesUtils.SP_DOWNLOAD_WIFI_NO, 2));

        // A downloaded section is marked and can't be chosen again.
        assertEquals(Arrays.asList(NOT, OFF, OFF), icons(list, R.id.item_child_tv_title));
        assertEquals(View.VISIBLE, row(list, "1.1 建筑结构设计").findViewById(R.id.item_iv_download_status).getVisibility());
        tapChild(list, "1.1 建筑结构设计");
        assertEquals(Arrays.asList(NOT, OFF, OFF), icons(list, R.id.item_child_tv_title));

        // Off Wi-Fi it asks first; confirming turns the setting on and starts.
        network(false);
        tapChild(list, "2.1 进度管理");
        click(chooser, R.id.btn_tv_download_start);
        // Before the dialog is confirmed, no record exists for 1121, so nothing was started.
        assertNull(record(url("1121")));
        confirm("当前网络非WiFi,是否下载？\n（选择确定以后，以后的下载操作将不再提示，可在设置中更改）");
        assertTrue((Boolean) SPUtils.getSpValues(SPKeyValuesUtils.SP_DOWNLOAD_WIFI_NO, 2));
        waitComplete(url("1121"));
        assertArrayEquals(video("s1121.mp4"), Files.readAllBytes(new File(FOLDER + "112/11212.1 进度管理.mp4").toPath()));
        // Section 2.1 is now downloaded as well, so two of the three rows show NOT.
        assertEquals(Arrays.asList(NOT, OFF, NOT), icons(list, R.id.item_child_tv_title));
    }

    @Test
    public void myDownloadsListsCoursesAndDeletesAChosenCourse() throws Exception {
        MainActivity main = login("13800000001", "123456");
        main.findViewById(R.id.btn_layout_me).performClick();
        idle();
        main.findViewById(R.id.btn_layout_mine_download).performClick();
        ActivityController<MyCourseDownloadListActivity> empty = nextController(main, MyCourseDownloadListActivity.class, null);
        assertTrue(texts(empty.get()).toString(), texts(empty.get()).containsAll(Arrays.asList("我的下载", "编辑", "暂无下载课程，赶快去下载吧~")));
        assertEquals(0, ((ListView) empty.get().findViewById(R.id.list_view)).getCount());
        close(empty);

        List<ActivityController<?>> opened = new ArrayList<>();
        for (String course : Arrays.asList(COURSE, "建设工程经济")) {
            CourseVideoDownloadActivity chooser = openChooser(main, course, opened);
            click(chooser, R.id.btn_tv_choose_all);
            click(chooser, R.id.btn_tv_download_start);
            for (String section : Arrays.asList("1111", "1112", "1121", "1211", "1212")) {
                // Waits only for the sections of the course just chosen: for course 11, 1111 gives
                // true == true; for course 12, 1211 gives false == false; mixed pairs are skipped.
                if (course.equals(COURSE) == section.startsWith("11")) {
                    waitComplete(url(section));
                }
            }
            // The chooser is closed before the detail screen that started it.
            close(opened.get(1));
            close(opened.get(0));
            opened.clear();
        }

        // MeFragment drops a second tap on 我的下载 within a second of the first: repeat it until the screen starts
        MyCourseDownloadListActivity courses = nextController(main, MyCourseDownloadListActivity.class,
                () -> main.findViewById(R.id.btn_layout_mine_download).performClick()).get();
        ListView list = courses.findViewById(R.id.list_view);
        // Course 11 lists its three finished videos and course 12 its two.
        assertEquals(Arrays.asList(COURSE, "共有3个视频", "建设工程经济", "共有2个视频"), texts(list));

        // 编辑 shows the bottom bar and the choose icons.
        click(courses, R.id.tv_content_right_r);
        assertEquals("取消", text(courses, R.id.tv_content_right_r));
        idleFor(1000);
        // After a second, edit mode has given the bottom bar and the row's choose icon a non-zero
        // size.
        assertTrue(courses.findViewById(R.id.layout_bottom).getLayoutParams().height > 0);
        assertTrue(row(list, COURSE).findViewById(R.id.item_iv_choose_status).getLayoutParams().width > 0);

        row(list, COURSE).performClick();
        idle();
        // The delete button counts the chosen courses: one by tap, two by choose-all, zero after
        // choose-all again.
        assertEquals("确定删除(1)", text(courses, R.id.btn_ok));
        click(courses, R.id.btn_choose_all);
        assertEquals("确定删除(2)", text(courses, R.id.btn_ok));
        click(courses, R.id.btn_choose_all);
        assertEquals("确定删除(0)", text(courses, R.id.btn_ok));
        click(courses, R.id.btn_ok);
        waitForToast("请选择需要删除的课程");

        row(list, COURSE).performClick();
        click(courses, R.id.btn_ok);
        confirm("是否删除课程包含的所有文件？");
        // Deleting course 11 removes its row, its files and its Aria records.
        assertEquals(Arrays.asList("建设工程经济", "共有2个视频"), texts(list));
        assertFalse(new File(FOLDER + "111/11111.1 建筑结构设计.mp4").exists());
        assertFalse(new File(FOLDER + "112/11212.1 进度管理.mp4").exists());
        assertNull(record(url("1111")));
        waitComplete(url("1211"));
        // Course 12's downloads stay untouched.
        assertTrue(new File(record(url("1211")).getFilePath()).exists());
    }

    @Test
    public void courseVideosShowLiveProgressPauseResumeAndDelete() throws Exception {
        List<String> ranges = new CopyOnWriteArrayList<>();
        byte[] data = video("s1111.mp4");
        HttpServer slow = slowServer(data, ranges);
        try {
            // /0 sends nothing up front, so the file arrives only in 16-byte steps.
            String url = "http://127.0.0.1:" + slow.getAddress().getPort() + "/0";
            startSection(url, "1111", "1.1 建筑结构设计");
            MyCourseDownloadingListActivity videos = openCourseVideos();
            ListView list = videos.findViewById(R.id.list_view);
            View row = row(list, "1.1 建筑结构设计");
            // The size text as first bound; a different text later shows the row updating live.
            String bound = text(row, R.id.item_tv_download_video_size);
            waitUntil(() -> !bound.equals(((TextView) row(list, "1.1 建筑结构设计").findViewById(R.id.item_tv_download_video_size)).getText().toString()));
            View live = row(list, "1.1 建筑结构设计");
            // The total reads 3.00KB while the speed and progress bar move.
            assertTrue(text(live, R.id.item_tv_download_video_size).endsWith("/3.00KB"));
            assertTrue(text(live, R.id.item_tv_download_video_speed).endsWith("B/s"));
            assertTrue(((ProgressBar) live.findViewById(R.id.item_view_progress)).getProgress() > 0);
            assertEquals(R.mipmap.ic_download_pause, icon(live.findViewById(R.id.item_iv_download_status)));

            // The status icon pauses the running download...
            live.findViewById(R.id.item_iv_download_status).performClick();
            waitUntil(() -> icon(row(list, "1.1 建筑结构设计").findViewById(R.id.item_iv_download_status)) == R.mipmap.ic_download_start);
            View paused = row(list, "1.1 建筑结构设计");
            assertEquals(IEntity.STATE_STOP, record(url).getState());
            // The partial file kept on pause is longer than zero and shorter than the video.
            long kept = new File(record(url).getFilePath()).length();
            assertTrue(kept > 0 && kept < data.length);

            // ...and starts it again from where it stopped.
            paused.findViewById(R.id.item_iv_download_status).performClick();
            waitComplete(url);
            waitFinishedIcon(list, "1.1 建筑结构设计");
            // The resume asks for exactly the bytes after the kept ones, so the file is continued
            // rather than fetched again.
            assertTrue(ranges.toString(), ranges.contains("bytes=" + kept + "-"));
            assertArrayEquals(data, Files.readAllBytes(new File(record(url).getFilePath()).toPath()));
            assertEquals(Arrays.asList("1.1 建筑结构设计", "3.00KB/3.00KB"), texts(row(list, "1.1 建筑结构设计")));

            // Edit mode deletes the chosen video after asking.
            String path = record(url).getFilePath();
            click(videos, R.id.tv_content_right_r);
            row(list, "1.1 建筑结构设计").findViewById(R.id.layout_root).performClick();
            idle();
            assertEquals("确定删除(1)", text(videos, R.id.btn_ok));
            click(videos, R.id.btn_ok);
            confirm("是否删除所选视频？");
            assertEquals(0, list.getCount());
            assertFalse(new File(path).exists());
            assertNull(record(url));
        } finally {
            // Releasing before stop lets sleeping handler threads leave their loop instead of
            // waiting out 20 s.
            released = true;
            slow.stop(0);
        }
    }

    @Test
    public void aNearlyFinishedDownloadIsNotPaused() throws Exception {
        HttpServer slow = slowServer(video("s1111.mp4"), new ArrayList<>());
        try {
            // /97 starts near the end, so progress soon passes 96.
            String url = "http://127.0.0.1:" + slow.getAddress().getPort() + "/97";
            startSection(url, "1111", "1.1 建筑结构设计");
            ListView list = openCourseVideos().findViewById(R.id.list_view);
            waitUntil(() -> ((ProgressBar) row(list, "1.1 建筑结构设计").findViewById(R.id.item_view_progress)).getProgress() >= 96);
            row(list, "1.1 建筑结构设计").findViewById(R.id.item_iv_download_status).performClick();
            waitForToast("下载即将完成，请稍后");
            // Released only after the refusal toast, so the download was still running when the
            // pause was asked for.
            released = true;
            waitComplete(url);
            waitFinishedIcon(list, "1.1 建筑结构设计");
        } finally {
            released = true;
            slow.stop(0);
        }
    }

    @Test
    public void aFinishedVideoPlaysOfflineFromItsUnlockedFile() throws Exception {
        startSection(url("1111"), "1111", "1.1 建筑结构设计");
        waitComplete(url("1111"));
        String path = record(url("1111")).getFilePath();
        MyCourseDownloadingListActivity videos = openCourseVideos();
        ListView list = videos.findViewById(R.id.list_view);

        row(list, "1.1 建筑结构设计").findViewById(R.id.layout_root).performClick();
        ActivityController<LocalCourseDetailActivity> player = nextController(videos, LocalCourseDetailActivity.class, null);
        // The local player plays the file path Aria recorded.
        assertEquals(path, playing(player.get()));
        // Leaving the player locks the file again (the app's XOR of the first 100 bytes).
        close(player);
        byte[] locked = Files.readAllBytes(new File(path).toPath());
        // Byte 5 is XORed with 5, and any byte XOR 5 differs from itself, so this holds whatever
        // the video's byte 5 is.
        assertNotEquals(video("s1111.mp4")[5], locked[5]);
        assertEquals("1", record(url("1111")).getLock());

        // Playing it again unlocks it.
        player = nextController(videos, LocalCourseDetailActivity.class, () -> row(list, "1.1 建筑结构设计").findViewById(R.id.layout_root).performClick());
        // Opening the same row again plays the path and leaves the file equal to the original
        // video.
        assertEquals(path, playing(player.get()));
        assertArrayEquals(video("s1111.mp4"), Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void aFinishedVideoWhoseFileIsGonePlaysFromTheNetwork() throws Exception {
        startSection(url("1112"), "1112", "1.2 建筑材料");
        waitComplete(url("1112"));
        assertTrue(new File(record(url("1112")).getFilePath()).delete());
        MyCourseDownloadingListActivity videos = openCourseVideos();
        ListView list = videos.findViewById(R.id.list_view);

        row(list, "1.2 建筑材料").findViewById(R.id.layout_root).performClick();
        LocalCourseDetailActivity player = nextController(videos, LocalCourseDetailActivity.class, null).get();
        // With its file gone, the finished video plays from its network address, and its record
        // and row are removed.
        assertEquals(url("1112"), playing(player));
        assertNull(record(url("1112")));
        assertNull(row(list, "1.2 建筑材料"));
    }

    @Test
    public void downloadSettingIsStoredAndTheChooserHonoursIt() throws Exception {
        // Set to mobile before login, so the chooser later sees a non-Wi-Fi network.
        network(false);
        MainActivity main = login("13800000001", "123456");
        main.findViewById(R.id.btn_layout_me).performClick();
        idle();
        main.findViewById(R.id.btn_layout_setting).performClick();
        SettingActivity setting = nextController(main, SettingActivity.class, null).get();
        click(setting, R.id.btn_layout_play_and_download_setting);
        ActivityController<PlayAndDownloadSettingActivity> pds = nextController(setting, PlayAndDownloadSettingActivity.class, null);
        assertTrue(texts(pds.get()).containsAll(Arrays.asList("下载设置", "非WiFi网络下允许下载")));
        Switch allow = pds.get().findViewById(R.id.switch_is_no_wifi_download);
        // The switch starts off, and a tap stores the setting as true.
        assertFalse(allow.isChecked());
        allow.performClick();
        assertTrue((Boolean) SPUtils.getSpValues(SPKeyValuesUtils.SP_DOWNLOAD_WIFI_NO, 2));
        close(pds);
        click(setting, R.id.btn_layout_play_and_download_setting);
        pds = nextController(setting, PlayAndDownloadSettingActivity.class, null);
        // A new settings screen reads the stored value back and shows the switch on.
        assertTrue(((Switch) pds.get().findViewById(R.id.switch_is_no_wifi_download)).isChecked());
        close(pds);

        // Off Wi-Fi with the setting on, the chooser starts without asking.
        CourseVideoDownloadActivity chooser = openChooser(main, COURSE, new ArrayList<>());
        tapChild(chooser.findViewById(R.id.expanded_list_view), "1.2 建筑材料");
        Dialog before = ShadowDialog.getLatestDialog();
        click(chooser, R.id.btn_tv_download_start);
        // Identity with the earlier dialog shows that starting opened no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        waitComplete(url("1112"));
        assertTrue(new File(FOLDER + "111/11121.2 建筑材料.mp4").exists());
    }
}
