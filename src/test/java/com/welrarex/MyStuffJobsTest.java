/*
 * Robolectric tests that drive the app's download, my-courses, collection and question-favourite
 * screens through the JobTest host, then check the outcome on screen, in the app's
 * DownloadManager, on disk and on the server, which they read with plain HTTP GETs. noDownloads
 * runs around every test, so no download state or lesson file passes from one test to the next.
 * Most tests begin with start, which logs in as zhangsan. Download tests then grant storage access
 * or answer the prompt, open a course screen with course, and tap list rows through row and
 * rowView. downloaded and collected read the server's records for student 526, so a test can check
 * that a tap reached the server.
 */
package com.welrarex;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.HttpHandler;
import com.welrarex.activity.ClassExerciseActivity;
import com.welrarex.activity.ExamActivity;
import com.welrarex.activity.MyDownActivity;
import com.welrarex.activity.MyDownDetailActivity;
import com.welrarex.activity.MyLessonActivity;
import com.welrarex.database.R;
import com.welrarex.service.DownloadManager;
import com.welrarex.service.DownloadService;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.activity.CollectActivity;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.QuestionDetailActivity;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My downloads, my courses, my collections, collecting a question while answering. */
public class MyStuffJobsTest extends JobTest {

    /** where the app saves downloaded lessons (those of courses 101 to 110 are this class's) */
    private static final File DIR = new File("/sdcard/zhongqing");
    /** the seed's large video (course 105): its download takes seconds */
    private static final int LARGE = 1000000;

    /**
     * Runs both before and after each test, so each test starts with no manager and no lesson
     * files of courses 101 to 110, and leaves none behind.
     */
    @Before
    @After
    public void noDownloads() {
        DownloadService.DOWNLOAD_MANAGER = null; // a process of its own: the download manager is made anew
        // The pattern takes lesson101.mp4 to lesson109.mp4 through 0[1-9] and lesson110.mp4
        // through 10, so lesson111.mp4 would stay. listFiles gives null when the directory is
        // missing, which is why the next line falls back to an empty array.
        File[] files = DIR.listFiles((dir, name) -> name.matches("lesson1(0[1-9]|10)\\.mp4"));
        for (File file : files == null ? new File[0] : files) file.delete();
    }

    /** Logs in as zhangsan and leaves the hub (whose validation exit pends). */
    private void start() throws Exception {
        // Finishing the current screen right after login, then settling with 0, leaves the hub
        // before its pending exit can run.
        logIn("zhangsan", "123456");
        host.current().finish();
        host.settle(0);
    }

    /**
     * Granting storage access up front lets a download tap go straight to the queue, without the
     * permission toast the first test checks.
     */
    private void mayWrite() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** The course screen, as a course list opens it. */
    private void course(int id) throws Exception {
        // The "id" extra is the course the screen loads; settling 600 gives its requests time to
        // answer before the test taps.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeeklyOneLessonActivity.class);
        intent.putExtra("id", id);
        host.launch(intent);
        host.settle(600);
    }

    /** Finished downloads of tiny lessons, made through the app's download manager. */
    private DownloadManager downloads(int... ids) throws Exception {
        // Uses the same manager the app's screens read, so the rows these downloads add show in
        // the download lists. Each entry belongs to student 526, is titled "课程" plus the id, and
        // targets DIR/lessonN.mp4, which noDownloads deletes later.
        DownloadManager manager = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
        for (int id : ids) {
            manager.addNewDownload(526, 1, 0, id, null, "", "课程" + id, "", 600, "http://media.example/media/lesson" + id + ".mp4",
                    "lesson" + id + ".mp4", DIR + "/lesson" + id + ".mp4", true, true, null);
        }
        return manager;
    }

    /** A GET to the stand-in server, as the app's hosts reach it. */
    private static String server(String pathAndQuery) throws Exception {
        // The request is a GET by default. HttpURLConnection.getInputStream throws on an error
        // status, so a refused request fails the test instead of returning text.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.courses.example" + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole body is read and then decoded as UTF-8, because replies carry Chinese
            // titles that the tests search for.
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private static boolean downloaded(int course) throws Exception {
        // A plain substring test: it holds only while the reply writes "download":"1" with exactly
        // this quoting and no spaces.
        return server("/api/courseStudent/getStatus?studentId=526&courseId=" + course).contains("\"download\":\"1\"");
    }

    private static String collected(int type) throws Exception {
        // The type picks the kind of collection; these tests read type 3 for questions and type 1
        // for videos, where they check courseList.
        return server("/api/courseStudent/collectionCourse?pageNumber=1&pageSize=10&studentId=526&type=" + type);
    }

    /** The list row showing this text. */
    private View rowView(String text) throws Exception {
        // Retries up to 15 times with a settle of 200 each, about 3000 of settling in all, before
        // it gives up and prints everything the screen shows.
        View view = host.find(text);
        for (int i = 0; i < 15 && view == null; i++) {
            host.settle(200); // the list's page comes by a request of its own
            view = host.find(text);
        }
        if (view == null) throw new AssertionError("no row shows " + text + "; the screen shows: " + host.texts());
        while (!(view.getParent() instanceof ListView)) view = (View) view.getParent();
        return view;
    }

    /** Taps (or long-presses) the list row showing this text. */
    private void row(String text, boolean longPress) throws Exception {
        View view = rowView(text);
        ListView list = (ListView) view.getParent();
        // The position counts header views, which is what performItemClick and getItemIdAtPosition
        // take, so no header offset is subtracted here.
        int position = list.getPositionForView(view);
        if (longPress) {
            // A long press calls the list's listener directly instead of simulating a touch, so
            // the row's own long-press timing plays no part.
            list.getOnItemLongClickListener().onItemLongClick(list, view, position, list.getItemIdAtPosition(position));
        } else {
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        host.settle(300);
    }

    // ---- downloads ----

    @Test
    public void downloadALessonThenPlayItFromMyDownloads() throws Exception {
        start();
        DIR.mkdirs();
        try (InputStream in = new URL("http://media.example/media/lesson102.mp4").openStream()) {
            Files.copy(in, new File(DIR, "lesson102.mp4").toPath()); // the whole file, left by an earlier run
        }
        course(102);
        // The first tap comes without storage access and only raises the toast. Once the prompt is
        // answered with a grant, the second tap queues the download.
        host.click("down_load");
        assertEquals("下载需要打开存储卡权限！", host.toast());
        host.answerPermissions(true);
        host.click("down_load");
        assertEquals("已成功加入下载队列", host.toast());
        host.settle(300);
        // The course screen's download count must change once the download is done, and the server
        // must record it.
        assertNotNull(host.find("已下载 11"));
        assertTrue(downloaded(102));
        assertTrue(new File(DIR, "lesson102.mp4").length() > 0);

        host.launch(MyDownActivity.class); // User_center's 我的下载
        row("宏观经济形势分析", false);
        assertTrue(host.current() instanceof WeeklyOneLessonActivity);
        // Tapping the finished row opens the course screen with the local file's path in "uri", so
        // playback comes from disk.
        assertEquals("/sdcard/zhongqing/lesson102.mp4", host.current().getIntent().getStringExtra("uri"));
    }

    @Test
    public void downloadsAreRefusedUnselectedTwiceOrBeyondThreeAndAskFirstOnMobileData() throws Exception {
        start();
        mayWrite();
        // On mobile data with the APN "cmnet", a download tap first shows the confirmation dialog;
        // cancelling it only closes the dialog.
        host.network(ConnectivityManager.TYPE_MOBILE, "cmnet");
        course(107); // not selected
        host.click("down_load");
        assertNotNull(host.find("您确认要使用流量下载吗？"));
        host.click("取消下载");
        assertNull(host.find("您确认要使用流量下载吗？"));
        host.click("down_load");
        host.click("确认下载");
        // The refusals are checked in order: course 107 has not been chosen, and course 101 is
        // already downloaded in the seed.
        assertEquals("选课后才能下载！", host.toast());
        course(101); // downloaded before
        host.click("down_load");
        host.click("确认下载");
        assertEquals("您已下载过该课程", host.toast());
        downloads(106, 108, 109); // three under way
        course(102);
        // Here no confirmation dialog comes before the toast: with three downloads running, the
        // full queue is reported before any question about mobile data.
        host.click("down_load");
        assertEquals("下载队列已满！最多只能下载三个", host.toast());
        // The refused download must not reach the server either.
        assertFalse(downloaded(102));
    }

    @Test
    public void aDownloadPausesAndResumesAndMyDownloadsFollowsItsStatus() throws Exception {
        start();
        mayWrite();
        host.launch(MyDownActivity.class);
        // The empty-list text proves no download is running before the course is queued.
        assertNotNull(host.find("暂无下载任务"));
        course(105);
        host.click("down_load");
        assertEquals("已成功加入下载队列", host.toast());
        host.click("show_lesson_goback");
        // Back on the list, the summary row counts the one running download and opens the detail
        // list when tapped.
        assertNotNull(host.find("正在下载1个视频"));
        host.click("mydownload_download_state_RelativeLayout");
        assertTrue(host.current() instanceof MyDownDetailActivity);
        String shown = ((TextView) host.find("item_progress_text")).getText().toString();
        Thread.sleep(1100); // the download reports its progress once a second
        host.settle(100);
        assertNotEquals("the row follows the download", shown, ((TextView) host.find("item_progress_text")).getText().toString());
        row("财政预算管理实务", false); // pause
        File file = new File(DIR, "lesson105.mp4");
        host.settle(300); // a block already read still goes to the file
        long part = file.length();
        host.settle(500);
        // An unchanged length over a further 500 of settling shows that writing has stopped. A
        // length below LARGE shows it stopped partway.
        assertEquals(part, file.length());
        assertTrue(part < LARGE);
        row("财政预算管理实务", false); // resume
        host.back();
        // the status broadcast brings the finished download into the list on screen
        for (int i = 0; i < 300 && host.find("财政预算管理实务") == null; i++) host.settle(200);
        assertNotNull(host.find("财政预算管理实务"));
        // Once finished, the row moves out of the running list, which shows its empty text again.
        assertNotNull(host.find("暂无下载任务"));
        // The resumed download goes on from where it stopped, so the file ends at exactly LARGE
        // bytes.
        assertEquals(LARGE, file.length());
    }

    @Test
    public void deletingFinishedDownloadsNeedsASelectionAndRemovesAllSelectedHereAndOnTheServer() throws Exception {
        start();
        int[] ids = {101, 102, 106, 107, 108, 109, 110};
        // Each course is first given operateCourse type 1 on the server, so the checks after the
        // deletion can show that the deletion reached the server.
        for (int id : ids) server("/api/courseStudent/operateCourse?studentId=526&courseId=" + id + "&type=1");
        DownloadManager manager = downloads(ids);
        host.settle(300);
        host.launch(MyDownActivity.class);
        host.click("编辑");
        host.click("down_load_delecte");
        assertEquals("请选择要删除的课程", host.toast());
        host.click("全选"); // more rows than the screen shows
        host.click("down_load_delecte");
        host.click("确定");
        assertEquals("删除成功！", host.toast());
        assertNotNull(host.find("暂无已下载的课程"));
        // Deleting must also empty the manager's list of finished downloads, not only the rows on
        // screen.
        assertEquals(0, manager.getDownLoadedInfoList().size());
        for (int id : ids) {
            assertFalse("server still has " + id, downloaded(id));
            // The files on disk go with the rows, even for rows scrolled off screen.
            assertFalse(new File(DIR, "lesson" + id + ".mp4").exists());
        }
    }

    @Test
    public void aReusedFinishedDownloadRowShowsOnlyItsOwnCoursesTags() throws Exception {
        start();
        DownloadManager manager = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
        for (int id : new int[] {101, 102}) {
            // Only course 101 gets two tags; course 102 has an empty tag string, so its row must
            // show none.
            manager.addNewDownload(526, 1, 0, id, null, id == 101 ? "党建,经济" : "", "课程" + id, "", 600,
                    "http://media.example/media/lesson" + id + ".mp4", "lesson" + id + ".mp4", DIR + "/lesson" + id + ".mp4", true, true, null);
        }
        host.settle(300);
        host.launch(MyDownActivity.class);
        View row = rowView("课程101");
        ListView list = (ListView) row.getParent();
        // Subtracting the headers gives the row's data index among the two downloads, 0 or 1.
        int tagged = list.getPositionForView(row) - list.getHeaderViewsCount();
        ViewGroup tags = row.findViewById(R.id.item_Label_FlowLayout);
        assertEquals(2, tags.getChildCount());
        // the list hands the row on to the other course, as it does on a scroll
        list.getAdapter().getView(1 - tagged + list.getHeaderViewsCount(), row, list);
        // Binding the reused row to course 102 must clear the two tags that course 101 left in its
        // FlowLayout.
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void deletingUnfinishedDownloadsNeedsASelectionAndRemovesAllSelected() throws Exception {
        start();
        int[] ids = {101, 102, 106, 107, 108, 109};
        DownloadManager manager = downloads(ids);
        // stopDownload takes the index in order of adding, so 0 to 5 pause all six before the
        // screen opens.
        for (int i = 0; i < ids.length; i++) manager.stopDownload(i); // paused at once
        host.launch(MyDownDetailActivity.class);
        host.click("编辑");
        host.click("down_load_delecte");
        assertEquals("请选择要删除的课程", host.toast());
        host.click("全选"); // more rows than the screen shows
        host.click("down_load_delecte");
        host.click("确定");
        host.settle(600);
        // The manager keeps none of the six, and both the first and the last row are gone from the
        // screen.
        assertEquals(0, manager.getDownloadInfoList().size());
        assertNull(host.find("课程109"));
        assertNull(host.find("课程101"));
    }

    @Test
    public void afterDeletingOneUnfinishedDownloadTheRowsLeftAreNotSelected() throws Exception {
        start();
        int[] ids = {101, 102, 106};
        DownloadManager manager = downloads(ids);
        for (int i = 0; i < ids.length; i++) manager.stopDownload(i);
        host.launch(MyDownDetailActivity.class);
        host.click("编辑");
        // Checks only course 101's box, clicking it directly as a finger would.
        rowView("课程101").findViewById(R.id.item_CheckBox).performClick();
        host.click("down_load_delecte");
        host.click("确定");
        host.settle(600);
        assertEquals(2, manager.getDownloadInfoList().size());
        host.click("编辑");
        host.click("down_load_delecte");
        // After a deletion, the remaining rows must not stay selected: delete then gives the
        // choose-first toast, and the two downloads remain.
        assertEquals("请选择要删除的课程", host.toast());
        assertEquals(2, manager.getDownloadInfoList().size());
        // all selected, the deleted row's place too, then both rows left unchecked again
        host.click("down_load_selectAll");
        row("课程102", false);
        row("课程106", false);
        host.click("down_load_delecte");
        // With both rows unchecked again after select-all, delete must not ask for confirmation.
        assertNull(host.find("确定要删除下载课程么？"));
    }

    @Test
    public void onMobileDataThatNamesNoApnDownloadingAndResumingAskFirst() throws Exception {
        start();
        mayWrite();
        // A mobile network that names no APN must still ask before downloading.
        host.network(ConnectivityManager.TYPE_MOBILE, null);
        course(107);
        host.click("down_load");
        assertNotNull(host.find("您确认要使用流量下载吗？"));
        host.click("取消下载");
        DownloadManager manager = downloads(101);
        manager.stopDownload(0);
        host.launch(MyDownDetailActivity.class);
        // Tapping a paused row to resume it asks the same question.
        row("课程101", false);
        assertNotNull(host.find("您确认要使用流量下载吗？"));
    }

    @Test
    public void withAutoDownloadOnARowThePausedStaysPausedWhileEditing() throws Exception {
        start();
        // commit writes the preference at once, before the detail screen reads "is_auto_download".
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putBoolean("is_auto_download", true).commit();
        DownloadManager manager = downloads(105);
        host.launch(MyDownDetailActivity.class);
        row("课程105", false); // pause
        // A paused download shows as the CANCELLED state of its xUtils handler.
        assertEquals(HttpHandler.State.CANCELLED, manager.getDownloadInfo(0).getState());
        host.click("编辑");
        // In edit mode a tap only selects the row; the paused download must not resume, and
        // select-all must not resume it either.
        row("课程105", false);
        assertEquals(HttpHandler.State.CANCELLED, manager.getDownloadInfo(0).getState());
        host.click("down_load_selectAll");
        assertEquals(HttpHandler.State.CANCELLED, manager.getDownloadInfo(0).getState());
    }

    @Test
    public void aDownloadFinishingWhileRowsAreCheckedLeavesTheChecksOnTheirRows() throws Exception {
        start();
        DownloadManager manager = downloads(105, 101); // the first takes seconds
        // Index 1 is course 101, paused so that only course 105 goes on running.
        manager.stopDownload(1);
        host.launch(MyDownDetailActivity.class);
        host.click("编辑");
        rowView("课程101").findViewById(R.id.item_CheckBox).performClick();
        // Waits up to 300 settles of 200 for course 105 to finish and leave the running list.
        for (int i = 0; i < 300 && host.find("课程105") != null; i++) host.settle(200);
        assertNull(host.find("课程105"));
        // The check set on course 101 must stay with its row after the list shrinks, so this
        // deletion removes course 101 and leaves the list empty.
        host.click("down_load_delecte");
        host.click("确定");
        host.settle(600);
        assertEquals(0, manager.getDownloadInfoList().size());
    }

    @Test
    public void leavingTheAppPausesARunningDownloadForItsNextStart() throws Exception {
        start();
        Application app = RuntimeEnvironment.getApplication();
        mayWrite();
        Activity hub = host.launch(HomepageSxln.class); // its validation exit pends: 3 s of the clock from here
        course(105);
        host.click("down_load");
        assertEquals("已成功加入下载队列", host.toast());
        host.click("show_lesson_goback");
        // the system tells that the download service runs
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, DownloadService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // A back key on the hub raises its exit dialog, and confirming it makes the app stop its
        // services.
        hub.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.click("确定");
        // and ends the service the app stopped
        String stopped = "";
        // Drains every service stop the app asked for into one space-separated string, which also
        // serves as the failure message.
        for (Intent next; (next = shadowOf(app).getNextStoppedService()) != null; ) stopped += next.getComponent().getClassName() + " ";
        assertTrue(stopped, stopped.contains(DownloadService.class.getName()));
        // Under Robolectric, stopService does not destroy the service, so the test destroys the
        // DownloadService objects the host started.
        for (ServiceController<? extends Service> service : host.services) {
            if (service.get() instanceof DownloadService) service.destroy();
        }
        host.settle(300); // a block already read still goes to the file
        File file = new File(DIR, "lesson105.mp4");
        long part = file.length();
        host.settle(500);
        assertEquals(part, file.length());
        // The download stopped partway when the service ended.
        assertTrue(part < LARGE);
        host.launch(MyDownDetailActivity.class);
        // The paused download is still listed when the app next starts.
        assertNotNull(host.find("财政预算管理实务"));
    }

    // ---- my courses ----

    @Test
    public void myCoursesShowTheirCountsOpenACourseAndDeleteASelectedElective() throws Exception {
        start();
        host.launch(MyLessonActivity.class); // User_center's 我的课程
        // The required tab shows its count and the progress of its one course.
        assertNotNull(host.find("必修 1"));
        assertNotNull(host.find("0.0 %"));
        host.click("my_lesson_xuanxiou_RadioButton");
        assertNotNull(host.find("25.0 %"));
        row("宏观经济形势分析", false);
        assertEquals(102, host.current().getIntent().getIntExtra("id", 0));
        host.click("show_lesson_goback");
        // A long press starts editing; delete with nothing selected gives the select-first toast.
        row("宏观经济形势分析", true);
        host.click("bottom_twobutton_delete");
        assertEquals("请选择删除条目", host.toast());
        // While editing, a plain tap selects the row instead of opening the course.
        row("宏观经济形势分析", false);
        host.click("bottom_twobutton_delete");
        assertNotNull(host.find("确定要删除课程么？"));
        host.click("确定");
        assertEquals("删除成功", host.toast());
        assertNotNull(host.find("选修 0"));
        // The server's list of unfinished electives is now an empty JSON array.
        assertEquals("[]", server("/api/courseStudent/myCourse?studentId=526&is_finished=0&is_required=0&pageNumber=1&pageSize=6"));
        host.click("已完成");
        assertNotNull(host.find("100.0 %"));
    }

    @Test
    public void myCoursesComeBackAfterARotationHereAndInTheHub() throws Exception {
        start();
        host.launch(MyLessonActivity.class);
        assertNotNull(host.find("必修 1"));
        // recreate stands for a rotation; the 600 of settling lets the screen load again before
        // the tabs are checked.
        host.top().recreate();
        host.settle(600);
        host.click("my_lesson_xuanxiou_RadioButton");
        assertNotNull(host.find("25.0 %"));
        host.current().finish();
        host.settle(0);

        // A second login reaches the same list through the hub's 我的课程 entry.
        logIn("zhangsan", "123456");
        host.click("我的课程");
        assertNotNull(host.find("必修 1"));
        host.top().recreate();
        host.settle(600);
        // After recreating, the hub shows its home page again.
        assertNotNull(host.find("猜你喜欢")); // the hub starts on its home page again
    }

    // ---- collections ----

    @Test
    public void collectionsOpenTheirVideoArticleAndQuestionAndDeleteAQuestion() throws Exception {
        start();
        // Adds question 1 to the favourites first, so the question tab has two entries.
        server("/api/question/savaQuestionFavorite?studentId=526&questionId=1&testpaperId=0&type=course");
        host.launch(CollectActivity.class); // User_center's 我的收藏
        row("宏观经济形势分析", false);
        assertEquals(102, host.current().getIntent().getIntExtra("id", 0));
        host.click("show_lesson_goback");
        host.click("collect_article");
        row("在青年干部培训班上的讲话", false);
        assertTrue(host.current() instanceof ArticleDetailActivity);
        host.back();
        host.click("collect_test");
        row("党的最高领导机关是？", false);
        assertTrue(host.current() instanceof QuestionDetailActivity);
        assertNotNull(host.find("单选题"));
        assertNotNull(host.find("见党章第十条。"));
        host.click("sec_back_rv");
        host.click("编辑");
        row("党的建设包括哪些方面？", false);
        host.click("down_load_delecte");
        host.click("取消"); // the dialog's: editing ends, nothing deleted
        host.click("编辑");
        host.click("down_load_delecte");
        assertEquals("请选择要删除的题目", host.toast());
        row("党的建设包括哪些方面？", false);
        host.click("down_load_delecte");
        host.click("确定");
        assertEquals("删除成功！", host.toast());
        assertNull(host.find("党的建设包括哪些方面？"));
        // Only the selected question leaves the server's favourites; the other stays.
        assertFalse(collected(3).contains("党的建设包括哪些方面？"));
        assertTrue(collected(3).contains("党的最高领导机关是？"));
    }

    @Test
    public void videoCollectionsPageOnAndDeleteWhatIsSelectedEvenOffScreen() throws Exception {
        start();
        // Collects 11 courses on top of the seed's, more than one page holds.
        for (int id : new int[]{101, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112}) {
            server("/api/courseStudent/operateCourse?studentId=526&courseId=" + id + "&type=3");
        }
        host.launch(CollectActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) host.find("sec_lv");
        ListView rows = list.getRefreshableView();
        // The list counts only headers and footers until its first page arrives; waits up to 20
        // settles of 200.
        for (int i = 0; i < 20 && rows.getCount() == rows.getHeaderViewsCount() + rows.getFooterViewsCount(); i++) {
            host.settle(200); // the first page
        }
        int shown = rows.getCount();
        // pulled up at the end of the list: the next page
        ReflectionHelpers.<PullToRefreshBase.OnRefreshListener<ListView>>getField(list, "mOnRefreshListener").onRefresh(list);
        for (int i = 0; i < 20 && rows.getCount() == shown; i++) host.settle(200);
        // The next page adds exactly two rows.
        assertEquals(shown + 2, rows.getCount());
        host.click("编辑");
        // Child 1 at position 1 is the first course row, one place after the list's header.
        rows.performItemClick(rows.getChildAt(1), 1, 0); // the first row
        host.click("down_load_delecte");
        host.click("取消"); // the dialog's: editing ends, nothing deleted
        host.click("编辑");
        host.click("down_load_delecte");
        assertEquals("请选择要删除的课程", host.toast());
        host.click("全选"); // more rows than the screen shows
        host.click("down_load_delecte");
        host.click("确定");
        assertEquals("删除成功！", host.toast());
        // The server's video collection list is empty, which shows that the rows off screen were
        // deleted too.
        assertTrue(collected(1).contains("\"courseList\":[]"));
    }

    // ---- question favourites while answering ----

    @Test
    public void aQuestionIsCollectedAndUncollectedWhileAnswering() throws Exception {
        start();
        Intent exam = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class); // as my exams' 考试 starts it
        exam.putExtra("from", "exam");
        exam.putExtra("courseId", 201);
        host.launch(exam);
        host.settle(300);
        // The same control collects and then uncollects the question, and each step is checked on
        // the server.
        host.click("test_paper_biaoji_text");
        assertEquals("收藏成功", host.toast());
        assertTrue(collected(3).contains("党的最高领导机关是？"));
        host.click("test_paper_biaoji_text");
        assertEquals("取消收藏成功", host.toast());
        assertFalse(collected(3).contains("党的最高领导机关是？"));
        // the practice screen; the server refuses a question collected before
        server("/api/question/savaQuestionFavorite?studentId=526&questionId=6&testpaperId=0&type=course");
        Intent practice = new Intent(RuntimeEnvironment.getApplication(), ClassExerciseActivity.class); // my exams' 练习
        practice.putExtra("from", "exam");
        practice.putExtra("courseId", 202);
        host.launch(practice);
        host.settle(300);
        host.click("cb_collection");
        assertEquals("您已收藏过该题", host.toast());
    }
}
