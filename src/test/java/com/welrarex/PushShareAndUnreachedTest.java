/*
 * Starts screens, a service and network calls directly, by Intent or by object, and checks what
 * they do against the server's seed data. Shared helpers write the agreement flag and set up the
 * SDKs, tap ListView rows and then settle 300 ms, and read raw server replies over
 * HttpURLConnection. Those replies show the server-side effect of a screen's action. Several tests
 * put process-wide state back in finally blocks: the default uncaught-exception handler,
 * DownloadService.DOWNLOAD_MANAGER, a written media file and the timer's thread.
 */
package com.welrarex;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.activity.MyDownLoadActivity;
import com.welrarex.activity.MyDownLoadingActivity;
import com.welrarex.activity.SearchActivity;
import com.welrarex.activity.SearchResultActivity;
import com.welrarex.activity.SplashActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.activity.wxapi.WXEntryActivity;
import com.welrarex.application.App;
import com.welrarex.bean.LeiTaiDetail;
import com.welrarex.bean.LeiTaiList;
import com.welrarex.bean.LeiTaiRanking;
import com.welrarex.bean.LeiTaiTest;
import com.welrarex.bean.QuestionList;
import com.welrarex.bean.SubmitGoneLeiResult;
import com.welrarex.net.NetWork;
import com.welrarex.service.DownloadService;
import com.welrarex.service.TimerService;
import com.welrarex.stubserver.StubServer;
import com.welrarex.sxln.activity.BoutiqueActivity;
import com.welrarex.sxln.activity.QuestionActivity;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The WeChat entry, crash reporting, and the screens and service that nothing in the app starts
 * (search, search results, quiz demo, boutique, my downloads, downloading, the watch timer), started as the
 * system or another screen would start them.
 */
public class PushShareAndUnreachedTest extends JobTest {

    /**
     * The test application serves as the Context for Intents and for startService.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The privacy agreement was given on an earlier start, so App initialised its SDKs (image loader, ...). */
    private void agreedEarlier() {
        // Writes straight into the default preferences with commit, so the flag is stored before
        // otherSdkInit runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("user_agree_private_privileges", true).commit();
        ((App) app).otherSdkInit();
    }

    private Intent to(Class<?> cls) {
        return new Intent(app, cls);
    }

    private static String server(String pathAndQuery) throws Exception {
        // Every request goes to the fixed API host plus the given path and query.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.courses.example" + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            // The whole body is read as UTF-8, so tests can compare exact JSON text such as "[]".
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** Taps the list row showing this text, as a finger on the row would. */
    private void row(String text) throws Exception {
        View view = host.find(text);
        // The failure message includes the whole shown text, to help find a mistyped row.
        if (view == null) throw new AssertionError("no row shows " + text + "; the screen shows: " + host.texts());
        while (!(view.getParent() instanceof ListView)) view = (View) view.getParent();
        ListView list = (ListView) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        // 300 ms lets the click's work and any screen it starts settle.
        host.settle(300);
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    // the WeChat entry ----------------------------------------------------------------------------

    @Test
    public void weChatsRequestOpensTheLaunchScreenAndItsShownMessageIsToasted() throws Exception {
        // With command type 4 and a message extra, the entry screen toasts the message and leaves
        // no screen open.
        host.launch(to(WXEntryActivity.class).putExtra("_wxapi_command_type", 4).putExtra("_wxappextendobject_extInfo", "来自微信的消息"));
        host.settle(0);
        assertEquals("来自微信的消息", host.toast());
        assertTrue(host.stack.isEmpty());

        // Command type 3 leaves the splash screen as the only open screen.
        host.launch(to(WXEntryActivity.class).putExtra("_wxapi_command_type", 3));
        host.settle(0);
        assertTrue(host.current() instanceof SplashActivity);
        assertEquals(1, host.stack.size());
    }

    // crash reporting -----------------------------------------------------------------------------

    @Test
    public void aScreenRegistersCrashReportingWhichLogsACrashAndHandsItOn() throws Exception {
        // a new app process: nothing has registered yet, the system's handler is in place
        ReflectionHelpers.setStaticField(PgyCrashManager.class, "registered", false);
        // The default handler is JVM-wide, so the one in place before is restored in finally for
        // later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // Stands for the system's handler and records whatever the installed handler passes on.
        Thread.UncaughtExceptionHandler system = (t, e) -> handedOn.add(e);
        Thread.setDefaultUncaughtExceptionHandler(system);
        try {
            // Launching a screen is enough to register crash reporting.
            host.launch(BoutiqueActivity.class);
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(installed != system);
            RuntimeException crash = new RuntimeException("崩溃");
            // Calls the installed handler directly instead of throwing, so the test thread keeps
            // running.
            installed.uncaughtException(Thread.currentThread(), crash);
            // The crash is passed on exactly once, to the handler that was in place before.
            assertEquals(Arrays.asList(crash), handedOn);
            // The same throwable object is logged under the PgyCrashManager tag.
            assertTrue(ShadowLog.getLogsForTag("PgyCrashManager").stream().anyMatch(l -> l.throwable == crash));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    // Screens nothing starts --------------------------------------------------------------------

    @Test
    public void boutiqueShowsItsTitleAndBackCloses() throws Exception {
        host.launch(BoutiqueActivity.class);
        assertEquals("精品微课", text("sec_title"));
        host.click("sec_back");
        // The back button finishes the only screen, leaving the stack empty.
        assertTrue(host.stack.isEmpty());
    }

    @Test
    public void legacySearchShowsHotWordsFindsCoursesKeepsHistoryAndOpensAResult() throws Exception {
        agreedEarlier();
        host.launch(SearchActivity.class);
        host.settle(200);
        // The hot words appear as one joined line of text.
        assertTrue(host.texts(), host.texts().contains("热门搜索 | 党建 | 经济 | 科技 | 文化"));
        host.type("show_lesson_EditText", "建设");
        host.click("搜索");
        assertNotNull(host.find("党的建设概论"));
        // Only courses matching 建设 are listed.
        assertNull(host.find("宏观经济形势分析"));
        // A successful search stores its word with a trailing comma.
        assertEquals("建设,", prefs("jilu").getString("list", null));
        host.settle(1000);
        row("数字政府建设图解");
        assertTrue(host.current() instanceof VisualizationCourseActivity);
        // Course 103 opens the visualization screen with its id as an extra.
        assertEquals(103, host.current().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void legacySearchWithNoMatchSaysSoAndShowsTheHistoryAgain() throws Exception {
        agreedEarlier();
        host.launch(SearchActivity.class);
        host.type("show_lesson_EditText", "量子");
        host.click("搜索");
        assertEquals("未查到与关键字相关的记录", host.toast());
        // With no match, the history list stays on screen and no result list is added.
        assertNotNull(host.find("search_listView"));
        assertNull(host.find("search_result_l"));
        assertEquals("量子,", prefs("jilu").getString("list", null));
    }

    @Test
    public void searchResultsListTheQueryAndATapOpensTheCourseByItsLessonType() throws Exception {
        agreedEarlier();
        // The search word comes in through the query extra.
        host.launch(to(SearchResultActivity.class).putExtra("query", "建设"));
        host.settle(300);
        assertEquals("取消", text("show_return_text"));
        assertNotNull(host.find("党的建设概论"));
        assertNull(host.find("宏观经济形势分析"));
        row("党的建设概论");
        // The course's lesson type picks the screen; course 101 gets the weekly lesson screen.
        assertTrue(host.current() instanceof WeeklyOneLessonActivity);
        assertEquals(101, host.current().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void aNewSearchWithoutResultsReturnsToTheSearchScreenWithTheWord() throws Exception {
        agreedEarlier();
        host.launch(to(SearchResultActivity.class).putExtra("query", "建设"));
        host.settle(300);
        host.type("show_search_EditText", "量子");
        host.click("搜索");
        assertEquals("未查到与关键字相关的记录", host.toast());
        // The results screen is replaced by the search screen: only one screen is left.
        assertTrue(host.current() instanceof SearchActivity);
        assertEquals(1, host.stack.size());
        assertEquals("量子", text("show_lesson_EditText"));
        // The word is also kept in the preferences file error, and here the history string has no
        // trailing comma.
        assertEquals("量子", prefs("error").getString("errors", null));
        assertEquals("量子", prefs("jilu").getString("list", null));
    }

    private static QuestionList question(String type, String title, String answer, String... items) {
        // Analysis text is the prefix plus the answer; options three and four are null when fewer
        // are given, and fewer than two options throws ArrayIndexOutOfBoundsException.
        QuestionList q = new QuestionList();
        q.setType(type);
        q.setTitle(title);
        q.setAnswer(answer);
        q.setAnalysis("解析：" + answer);
        q.setItem1_id(items[0]);
        q.setItem2_id(items[1]);
        q.setItem3_id(items.length > 2 ? items[2] : null);
        q.setItem4_id(items.length > 3 ? items[3] : null);
        return q;
    }

    @Test
    public void theQuizDemoMarksEachAnswerAndCountsRightAndWrong() throws Exception {
        ArrayList<QuestionList> quiz = new ArrayList<>(Arrays.asList(
                question("determine_choose", "党的十九大于2017年召开。", "A", "正确", "错误"),
                question("multi_choice", "下列属于新发展理念的是", "AC", "创新", "速度", "绿色", "规模")));
        host.launch(to(QuestionActivity.class).putExtra("data", quiz)); // as QuestionActivity.actionStart puts it
        assertEquals("1.【判断题】", text("test_paper_questions_type"));
        // The true/false question has only two options, so no third option view exists.
        assertNull(host.find("select_C"));
        host.click("错误");
        // The second tap deselects, so confirming with nothing chosen is refused with a toast.
        host.click("错误");
        host.click("确认答案");
        assertEquals("请选择答案", host.toast());
        host.click("错误");
        host.click("确认答案");
        // Option B against answer A counts as wrong, and the correct letter is named.
        assertEquals("你答错了，正确答案是A", text("TrueOrFalse_text"));
        host.click("下一题");
        assertEquals("2.【多选题】", text("test_paper_questions_type"));
        // 绿色 is chosen before 创新, so the answer AC counts as right whatever the tapping order.
        host.click("绿色");
        host.click("创新");
        host.click("确认答案");
        assertEquals("恭喜您,答对了！", text("TrueOrFalse_text"));
        host.click("下一题");
        // After the last question the totals are one right and one wrong.
        assertEquals("1", text("right_num"));
        assertEquals("1", text("wrong_num"));
    }

    @Test
    public void myDownloadsScreenListsFinishedDownloadsAndItsEditButtonTogglesEditing() throws Exception {
        agreedEarlier();
        // The static manager is cleared before use and again in finally, so this test's download
        // does not leak into later tests.
        DownloadService.DOWNLOAD_MANAGER = null;
        File file = new File("/sdcard/zhongqing/lesson112.mp4");
        // Removes any file a previous run left at that path.
        file.delete();
        try {
            DownloadService.getDownloadManager(app).addNewDownload(526, 1, 0, 112, null, "", "公文写作能力提升", "", 600,
                    "http://media.example/media/lesson112.mp4", "lesson112.mp4", file.getPath(), true, true, null);
            host.settle(300);
            host.launch(MyDownLoadActivity.class);
            assertEquals("我的下载", text("show_lesson_title"));
            assertNotNull(host.find("公文写作能力提升"));
            // Checkboxes appear only while editing.
            assertNull(host.find("item_CheckBox"));
            host.click("编辑");
            assertEquals("取消", text("show_lesson_right_text"));
            // Editing swaps the button text to 取消 and shows the bottom bar with the checkboxes.
            assertTrue(host.find("down_load_bottom_LinearLayout").isShown());
            assertNotNull(host.find("item_CheckBox"));
            host.click("取消");
            assertEquals("编辑", text("show_lesson_right_text"));
            // Cancelling restores the button text and removes the bottom bar again.
            assertNull(host.find("down_load_bottom_LinearLayout"));
        } finally {
            DownloadService.DOWNLOAD_MANAGER = null;
            file.delete();
        }
    }

    /** zhangsan's login, as the hub leaves it (the hub is closed: its validation exit pends). */
    private void loggedIn() throws Exception {
        agreedEarlier();
        logIn("zhangsan", "123456");
        // Finishing the hub and settling leaves the logged-in state without the hub on screen.
        host.current().finish();
        host.settle(0);
    }

    @Test
    public void downloadingScreenListsCollectedCoursesAndDeletesTheTickedOne() throws Exception {
        loggedIn();
        host.launch(MyDownLoadingActivity.class);
        host.settle(300);
        assertEquals("正在下载", text("show_lesson_title"));
        assertNotNull(host.find("宏观经济形势分析"));
        host.click("编辑");
        // While editing, tapping the row ticks it.
        row("宏观经济形势分析");
        host.click("down_load_delecte");
        host.click("确定");
        assertEquals("删除成功！", host.toast());
        assertEquals("编辑", text("show_lesson_right_text"));
        assertNull(host.find("宏观经济形势分析"));
        // The server's type-3 list for student 526 is now empty, so the deletion reached the
        // server.
        assertEquals("[]", server("/api/courseStudent/collectionCourse?studentId=526&type=3&pageNumber=1&pageSize=6"));
    }

    @Test
    public void downloadingScreenAsksForATickBeforeDeletingAndCancellingEndsTheEditing() throws Exception {
        loggedIn();
        host.launch(MyDownLoadingActivity.class);
        host.settle(300);
        host.click("编辑");
        host.click("down_load_delecte");
        // Deleting with nothing ticked is refused with a toast.
        assertEquals("请选择要删除的课程", host.toast());
        row("宏观经济形势分析");
        host.click("down_load_delecte");
        // Cancelling the confirmation dialog also ends editing.
        host.click("取消");
        assertEquals("编辑", text("show_lesson_right_text"));
        assertNull(host.find("down_load_bottom_LinearLayout"));
        // Nothing was deleted, so the server still lists the course.
        assertTrue(server("/api/courseStudent/collectionCourse?studentId=526&type=3&pageNumber=1&pageSize=6").contains("宏观经济形势分析"));
    }

    // LeiTai (no screen calls them) -------------------------------------------------------------

    /** Waits (at most 3 s) until the server's answer has reached the listener. */
    private <T> T answer(List<T> got) throws Exception {
        // At most 30 × 100 ms = 3 s. Exactly one answer is required, and it is removed so the list
        // is empty for the next call.
        for (int i = 0; i < 30 && got.isEmpty(); i++) host.settle(100);
        assertEquals(1, got.size());
        return got.remove(0);
    }

    @Test
    public void leiTaiCallsListEnterBuildSubmitAndRankFromTheServersResults() throws Exception {
        NetWork net = new NetWork();
        List<List<LeiTaiList>> lists = new ArrayList<>();
        List<LeiTaiDetail> details = new ArrayList<>();
        List<LeiTaiTest> tests = new ArrayList<>();
        List<SubmitGoneLeiResult> submits = new ArrayList<>();
        List<LeiTaiRanking> ranks = new ArrayList<>();
        // Each listener just stores its result in a list for answer to collect.
        net.setLeiTaiListListener(lists::add);
        net.setLeiTaiDetailListener(details::add);
        net.setLeiTaiTestListener(tests::add);
        net.setGoneleiResultListener(submits::add);
        net.setLeiTaiRankingListener(ranks::add);

        net.getLeiTaiDetail(526, 501);
        assertEquals(0, answer(details).getError_code());
        net.buildLeiTaiTest(526, 501);
        assertNotNull(answer(tests).getLeiTai());
        // Two submissions to contest 501, from students 527 and 526.
        net.submitGongleiAnswers(527, 501, 200, 3, 60);
        assertNotNull(answer(submits));
        net.submitGongleiAnswers(526, 501, 150, 4, 80);
        assertNotNull(answer(submits));

        net.getLeiTaiList(526);
        LeiTaiList mine = answer(lists).get(0);
        // Both submissions count, so joinCount is 2, and join_flag is 1 for student 526.
        assertEquals(2, mine.getJoinCount());
        assertEquals(1, mine.getJoin_flag());
        net.getLeiTaiRanking(527, 501);
        LeiTaiRanking rank = answer(ranks);
        assertEquals(0, rank.getError_code());
        // Student 527 ranks second of the two listed students, with "0%".
        assertEquals(2, rank.getMyRankNum());
        assertEquals("0%", rank.getFightPercent());
        assertEquals(2, rank.getLeiStuList().size());
    }

    @Test
    public void leiTaiRefusesAnUnknownContestAndRanksNobodyWhoHasNotTakenPart() throws Exception {
        NetWork net = new NetWork();
        List<List<LeiTaiList>> lists = new ArrayList<>();
        List<LeiTaiDetail> details = new ArrayList<>();
        List<LeiTaiRanking> ranks = new ArrayList<>();
        net.setLeiTaiListListener(lists::add);
        net.setLeiTaiDetailListener(details::add);
        net.setLeiTaiRankingListener(ranks::add);
        // Contest 999 is unknown, so detail and ranking both answer error_code 1.
        net.getLeiTaiDetail(526, 999);
        assertEquals(1, answer(details).getError_code());
        net.getLeiTaiRanking(526, 999);
        assertEquals(1, answer(ranks).getError_code());
        // The server is reset before each test, so student 528 has submitted nothing: rank 0, "0%"
        // and an empty list.
        net.getLeiTaiRanking(528, 501);
        LeiTaiRanking none = answer(ranks);
        assertEquals(0, none.getMyRankNum());
        assertEquals("0%", none.getFightPercent());
        assertTrue(none.getLeiStuList().isEmpty());
        net.getLeiTaiList(528);
        LeiTaiList list = answer(lists).get(0);
        // With no submissions in this test, the join count is 0.
        assertEquals(0, list.getJoinCount());
        assertEquals(0, list.getJoin_flag());
    }

    // The watch timer ---------------------------------------------------------------------------

    @Test
    public void theWatchTimerReportsTheWatchedSecondsOfItsStudentAndCourseEachSecond() throws Exception {
        int student = 431; // no such user: only this test's reports count for it
        // Sets course 103 as the student's course being watched before the timer starts.
        server("/api/courseStudent/InitializeWatchCourse?studentId=" + student + "&courseId=103");
        long began = System.currentTimeMillis();
        // The student and course reach the service as Intent extras.
        app.startService(to(TimerService.class).putExtra("studentid", student).putExtra("courseid", 103));
        host.settle(0);
        try {
            // 2.6 s of real time, since the timer reports on the wall clock.
            Thread.sleep(2600);
            double watched = StubServer.recordedWatch(student);
            long seconds = (System.currentTimeMillis() - began) / 1000;
            // For example, 2.6 s elapsed gives seconds = 2, so between 2 and 3 watched seconds are
            // accepted.
            assertTrue("watched " + watched + " in " + seconds + " s", watched >= 2 && watched <= seconds + 1);
        } finally {
            stopTimerThread();
        }
    }

    /**
     * The timer's thread loops for ever (the service never stops it): end it so it sends nothing during later
     * tests. Where a JVM can't stop a thread, its reports stay harmless: after the server's reset student 431 has
     * no playing course, so they record nothing.
     */
    @SuppressWarnings({"deprecation", "removal"})
    private static void stopTimerThread() {
        // Scans every live thread's stack for a frame from one of TimerService's nested classes.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().startsWith(TimerService.class.getName() + "$")) {
                    try {
                        // Thread.stop throws UnsupportedOperationException on newer JVMs, and that
                        // case is left as described above.
                        t.stop();
                    } catch (UnsupportedOperationException newerJvm) {
                        // see above
                    }
                    // One matching frame is enough; the scan moves on to the next thread.
                    break;
                }
            }
        }
    }
}
