/*
 * Drives the question-bank tab and the standalone question screens. open logs in, switches to the
 * tab, waits for the network and stores the tab's view and RecyclerView in fields that click and
 * the tab tests read, so it must run first in those tests. Header entries open web pages whose
 * URLs carry the token. For user 13800000003 the gated entries show a notice instead. The other
 * screens are started directly and checked for their title, filling from the empty view, the
 * filter drawer and recreation.
 */
package com.torvazo.cloudtostudy;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvazo.cloudtostudy.http.ApiUrl;
import com.torvazo.cloudtostudy.ui.activity.MainActivity;
import com.torvazo.cloudtostudy.ui.activity.course.CourseListActivity;
import com.torvazo.cloudtostudy.ui.activity.mine.MyCollectionActiivty;
import com.torvazo.cloudtostudy.ui.activity.questiondb.ErrorBookActivity;
import com.torvazo.cloudtostudy.ui.activity.questiondb.EveryDayTestListActivity;
import com.torvazo.cloudtostudy.ui.activity.questiondb.EveryYearRealPaperActivity;
import com.torvazo.cloudtostudy.ui.activity.questiondb.ExamTestPaperActivity;
import com.torvazo.cloudtostudy.widgets.HorizontalProgressBarWithNumber;
import com.torvazo.cloudtostudy.widgets.VerticalDrawerLayout;
import com.torvazo.cloudtostudy.widgets.appview.RefreshContentViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.torvazo.cloudtostudy.HomeTest.parentOf;
import static com.torvazo.cloudtostudy.HomeTest.press;
import static com.torvazo.cloudtostudy.HomeTest.row;
import static com.torvazo.cloudtostudy.HomeTest.webUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class QuestionsTest extends AppTestBase {
    /**
     * The three fields are set only by open and stay null until it runs.
     */
    private MainActivity main;
    private View questions;
    private RecyclerView list;

    private void open(String phone) {
        main = login(phone, "123456");
        main.findViewById(R.id.btn_layout_questions).performClick();
        networkIdle();
        // The fragment is looked up by tag once network work has settled, so its views hold the
        // loaded data.
        questions = main.getSupportFragmentManager().findFragmentByTag("QUESTIONS_FRAGMENT").getView();
        list = questions.findViewById(R.id.recyclerView);
    }

    private void click(int id) {
        // networkIdle after the click lets any request the click starts finish before the test
        // asserts.
        questions.findViewById(id).performClick();
        networkIdle();
    }

    // ------------------------------------------------------------------ questions tab

    @Test
    public void headerShowsStatisticsAndPullDownReloadsThem() {
        open("13800000001");
        List<String> texts = texts(questions);
        // These counts are what the server returns for user 13800000001.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("题库", "共5题", "6套真题卷", "已做5/6", "116套模拟卷")));
        TextView collections = questions.findViewById(R.id.shoucang_num);
        // Clearing the count first proves that the pull-down wrote it again from server data.
        collections.setText("");
        pullDown(questions.findViewById(R.id.smart_refresh_layout));
        networkIdle();
        assertEquals("共5题", collections.getText().toString());
    }

    @Test
    public void headerPagesOpenWithTheTokenAndVipOpensTheGatedPages() {
        open("13800000001");
        // The header links replace each '+' in the token with '$'. Asserting that a '+' exists
        // makes sure the replacement is actually tested.
        assertTrue(token().contains("+"));
        String token = token().replace("+", "$");
        // These ids map to the pages asserted here, not the pages their names suggest: every_test
        // opens real papers, test_error opens daily practice and test_moni opens the error book.
        click(R.id.btn_layout_every_test);
        assertEquals(ApiUrl.VUE_EveryYearRealPaper + "?token=" + token, webUrl(main));
        click(R.id.btn_layout_test_error);
        assertEquals(ApiUrl.VUE_DailyPracticeList3 + "?title=每日一练&type=doQuestion&token=" + token, webUrl(main));
        click(R.id.btn_layout_test_moni);
        assertEquals(ApiUrl.VUE_ErrorBookList + "?token=" + token, webUrl(main));
        click(R.id.rl_shoucang);
        assertEquals(ApiUrl.VUE_SHOUCANG + "?token=" + token, webUrl(main));
        click(R.id.rl_moni);
        assertEquals(ApiUrl.VUE_MockExamQuestionList + "?token=" + token, webUrl(main));
        click(R.id.rl_zhangjie);
        assertEquals(ApiUrl.VUE_SectionList + "?token=" + token, webUrl(main));
    }

    @Test
    public void vipGateShowsTheNoticeToOthersEveryTime() throws InterruptedException {
        open("13800000003");
        // rl_moni is tapped again last to show the notice comes back on a repeat tap, not only on
        // the first one.
        for (int id : new int[]{R.id.rl_moni, R.id.rl_zhangjie, R.id.rl_moni}) {
            click(id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(texts(dialog.getWindow().getDecorView()).contains("您暂无权限使用此功能，请联系机构开通"));
            dialog.findViewById(R.id.tv_ok).performClick();
            assertFalse(dialog.isShowing());
            // No web page was opened behind the notice.
            assertNull(webUrl(main));
            Thread.sleep(1100); // NoDoubleClick drops a second tap within 1 s of wall-clock time

        }
    }

    @Test
    public void chapterPracticeRowsShowProgressAndOpenTheirSections() {
        open("13800000001");
        // Four items: one before and one after the two category rows at positions 1 and 2.
        assertEquals(1 + 2 + 1, list.getAdapter().getItemCount());
        View first = row(list, 1);
        assertEquals(Arrays.asList("建筑工程管理与实务", "36", "/120题", "30%"), texts(first));
        // The bar's value is 36 / 120 = 30%, the same value as the text.
        assertEquals(30, ((HorizontalProgressBarWithNumber) first.findViewById(R.id.item_view_progress)).getProgress());
        assertEquals(Arrays.asList("建设工程经济", "80", "/80题", "100%"), texts(row(list, 2)));
        row(list, 1).performClick();
        // Unlike the header links, the row URL uses the raw token with '+' kept, followed by the
        // category id 41.
        assertEquals(ApiUrl.VUE_SectionList + "?token=" + token() + "&id=41", webUrl(main));
    }

    @Test
    public void noCategoriesShowTheNoDataRow() {
        open("13800000005");
        // With no categories, a single "暂无数据" row sits between the outer items.
        assertEquals(1 + 1 + 1, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 1)).contains("暂无数据"));
    }

    // ------------------------------------------------------------------ question-bank screens

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_content_center)).getText().toString();
    }

    /** Taps the empty view of the screen's list, which fills it. */
    private static ListView fillByTappingTheEmptyView(Activity activity) {
        RefreshContentViewGroup group = activity.findViewById(R.id.refresh_content_view_group);
        ListView rows = activity.findViewById(R.id.list_view);
        // Subtracting the header views leaves only data rows: 0 before the tap and 10 after it.
        assertEquals(0, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
        assertTrue(texts(group).contains("暂无数据"));
        // The tap goes to the hint's ancestor within the group, the clickable empty container, not
        // the text itself.
        parentOf(group.findViewById(R.id.refresh_empty_tv), group).performClick();
        assertEquals(10, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
        assertTrue(rows.isShown());
        return rows;
    }

    @Test
    public void questionBankScreensShowTitleAndFillOnTap() {
        Object[][] screens = {{ErrorBookActivity.class, "错题记录"}, {EveryDayTestListActivity.class, "每日一练"},
                {EveryYearRealPaperActivity.class, "历年真题"}, {ExamTestPaperActivity.class, "模拟考题"}, {MyCollectionActiivty.class, "我的收藏"}};
        for (Object[] screen : screens) {
            // The table holds its classes as Object, so the cast to Class<Activity> is unchecked.
            @SuppressWarnings("unchecked")
            Activity activity = start((Class<Activity>) screen[0]);
            assertEquals(screen[1], title(activity));
            fillByTappingTheEmptyView(activity);
        }
    }

    @Test
    public void filterDrawerOpensChoosesOneTypeResetsAndClosesBeforeTheScreen() {
        MyCollectionActiivty activity = start(MyCollectionActiivty.class);
        VerticalDrawerLayout drawer = activity.findViewById(R.id.draw_layout);
        View filter = activity.findViewById(R.id.tv_content_right);
        filter.performClick();
        assertTrue(drawer.isDrawerOpen());
        // The 300 ms idle lets the drawer animation finish before the container's visibility is
        // checked.
        idleFor(300);
        assertTrue(activity.findViewById(R.id.fg_container_drawer).isShown());
        filter.performClick();
        assertFalse(drawer.isDrawerOpen());
        idleFor(300);
        assertFalse(activity.findViewById(R.id.fg_container_drawer).isShown());

        filter.performClick();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("项目管理", "法律法规", "工程经济", "建筑实务"), texts(grid));
        // Tapping cell 1 and then cell 2 leaves only cell 2 in the app_main color, so the filter
        // keeps one choice.
        grid.getChildAt(1).findViewById(R.id.item_tv_content).performClick();
        idleFor(100);
        grid.getChildAt(2).findViewById(R.id.item_tv_content).performClick();
        idleFor(100);
        int on = ContextCompat.getColor(activity, R.color.app_main);
        for (int i = 0; i < 4; i++) {
            assertEquals("cell " + i, i == 2, ((TextView) grid.getChildAt(i).findViewById(R.id.item_tv_content)).getCurrentTextColor() == on);
        }
        // Reset clears every highlight.
        activity.findViewById(R.id.btn_tv_reset).performClick();
        idleFor(100);
        for (int i = 0; i < 4; i++) {
            assertFalse(((TextView) grid.getChildAt(i).findViewById(R.id.item_tv_content)).getCurrentTextColor() == on);
        }
        grid.getChildAt(0).findViewById(R.id.item_tv_content).performClick();
        idleFor(100);
        // Confirming a choice closes the drawer and refills the list with 10 rows.
        activity.findViewById(R.id.btn_tv_ok).performClick();
        idleFor(300);
        assertFalse(drawer.isDrawerOpen());
        assertEquals(10, ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount());

        filter.performClick();
        // The first Back closes the open drawer and leaves the screen running; only the second
        // Back finishes it.
        press(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(drawer.isDrawerOpen());
        assertFalse(activity.isFinishing());
        press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void courseListShowsMyCoursesAndPullsBackAfterRefreshAndLoadMore() {
        CourseListActivity activity = start(CourseListActivity.class);
        assertEquals("我的课程", title(activity));
        ListView rows = activity.findViewById(R.id.list_view);
        assertEquals(10, rows.getAdapter().getCount());
        View pull = activity.findViewById(R.id.layout_pullto_refresh);
        // After the pull-down and the pull-up, the list must slide back to a translation of 0
        // within 500 ms.
        pullDown(pull);
        idleFor(500);
        assertEquals(0f, rows.getTranslationY(), 0.01f);
        // Selecting row 9 reaches the end of the list, so the next pull counts as load more.
        rows.setSelection(9);
        idleFor(100);
        pullUp(pull);
        idleFor(500);
        assertEquals(0f, rows.getTranslationY(), 0.01f);
    }

    @Test
    public void recreatedFilterScreenHasOneListAndOneDrawerThatFilters() {
        // After a recreate, the fragments are counted by container id, so a restore that added a
        // second list or drawer fragment would fail the test.
        MyCollectionActiivty activity = Robolectric.buildActivity(MyCollectionActiivty.class).setup().recreate().get();
        idle();
        int lists = 0, drawers = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            lists += f.getId() == R.id.fg_container_child ? 1 : 0;
            drawers += f.getId() == R.id.fg_container_drawer ? 1 : 0;
        }
        assertEquals(1, lists);
        assertEquals(1, drawers);
        VerticalDrawerLayout drawer = activity.findViewById(R.id.draw_layout);
        activity.findViewById(R.id.tv_content_right).performClick();
        idleFor(300);
        assertTrue(drawer.isDrawerOpen());
        activity.findViewById(R.id.btn_tv_ok).performClick();
        idleFor(300);
        assertFalse(drawer.isDrawerOpen());
    }
}
