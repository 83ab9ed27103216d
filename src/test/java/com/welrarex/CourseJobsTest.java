/*
 * Drives the app's course screens end to end through the inherited host. It logs the test student
 * in and opens a course either from the home page or by launching its screen with id, uri and
 * title extras. It then clicks, types and drags as a user would, and lets the main looper run
 * until the screen or a toast shows the expected result. After each action it checks the server's
 * side by calling its HTTP API directly through get, post, course, comments and learningToday.
 * Repeated taps within 5 s and repeated GETs within 1 s are avoided by moving the clock with idle
 * and aPersonTakesTime.
 */
package com.welrarex;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.asdasdasd.MyVideoView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.activity.ComplteActivity;
import com.welrarex.activity.MyCourseExamActivity;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.activity.VisualizationCourseCommentActivity;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of a course: the video course's detail, selection, collect, like, share, comments and self-test,
 * watching it with the watch-time reports, the web course with its comments and the three-screen
 * and full-screen players. zhangsan (526) has selected 101 (required, finished), 102 (learned 120 s of 480),
 * 103 (web course) and 105; 107 (two self-test questions) is not selected.
 */
public class CourseJobsTest extends JobTest {

    /**
     * Student id the course, comments and learningToday queries ask as. Comments posted straight
     * to the server in the tests use another student, 527.
     */
    private static final int ZHANGSAN = 526;

    /**
     * JUnit 4 builds a fresh instance for each test method, so this starts false in every test and
     * only the first openCourse of a test logs in.
     */
    private boolean loggedIn;

    // ---- the course detail ----

    @Test
    public void aCourseFromTheHomePageShowsItsDetailAndCanBeSelected() throws Exception {
        logInToTheHub();
        host.click("科技创新与发展"); // 猜你喜欢
        assertTrue(host.current() instanceof WeeklyOneLessonActivity);
        leaveTheHubBelow();
        // The date comes with the server's detail answer, so the texts are read only once it shows
        // and the checks below see the loaded page rather than the bare layout.
        await(() -> host.texts().contains("2024-06-10"));
        String shown = host.texts();
        // Each string must be a substring of the joined screen texts; the failure message carries
        // the whole screen for diagnosis.
        for (String text : new String[]{"科技创新与发展", "2024-06-10", "科技创新驱动高质量发展。", "下载 2", "选课 0",
                "1.[多选题]", "科技创新的主体包括？", "企业", "相关课程", "评论"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        assertFalse(shown.contains("展开更多")); // two related articles: nothing more to unfold
        // text() reads a TextView by its id name; these are the starting collect, like and share
        // counts of course 107.
        assertEquals("4", text("collectnum"));
        assertEquals("15", text("dianzan_num"));
        assertEquals("2", text("share_num"));

        // Waits past the 1 s cache so the requests that follow the click are not answered from the
        // detail just loaded.
        aPersonTakesTime();
        host.click("选课 0");
        assertToast("选课成功！");
        // Both the button label and the server's selected flag are checked, so a change made only
        // on screen still fails.
        assertEquals("已选课 1", text("selected"));
        assertEquals("1", course(ZHANGSAN, 107).get("selected").getAsString());
    }

    @Test
    public void collectLikeShareAndTheSelfTestCardsOfACourse() throws Exception {
        openVideoCourse(107, "科技创新与发展");
        host.click("collect");
        assertToast("收藏成功");
        host.click("dianzan");
        assertToast("点赞成功");
        host.click("share");
        // The share dialog is a later root than the course window, so its texts come after the
        // course screen's in host.texts.
        assertTrue(host.texts().contains("分享 | 123 h http://sharesdk.cn"));
        host.click("确定");
        assertEquals("5", text("collectnum"));
        assertEquals("16", text("dianzan_num"));
        assertEquals("3", text("share_num"));
        // The server's view of 107 for this student: collection and praise are flags read as
        // strings, while share_num sits inside courseBase as a number.
        JsonObject seen = course(ZHANGSAN, 107);
        assertEquals("1", seen.get("collection").getAsString());
        assertEquals("1", seen.get("praise").getAsString());
        assertEquals(3, seen.getAsJsonObject("courseBase").get("share_num").getAsInt());

        idle(5000); // the buttons take taps again after 5 s
        host.click("collect");
        assertToast("取消收藏成功");
        host.click("dianzan");
        assertToast("取消点赞成功");
        assertEquals("4", text("collectnum"));
        assertEquals("15", text("dianzan_num"));
        seen = course(ZHANGSAN, 107);
        assertEquals("0", seen.get("collection").getAsString());
        assertEquals("0", seen.get("praise").getAsString());

        // Ticking all three options of the multiple-choice card and then ok_btn submits it; the
        // card then shows the verdict and the explanation.
        host.click("企业");
        host.click("高校");
        host.click("科研院所");
        host.click("ok_btn");
        assertTrue(host.texts().contains("恭喜您,答对了！ | 答案解析 | 企业是技术创新主体。"));
        host.click("下一题");
        assertTrue(host.texts().contains("2.[单选题] | 科技是第一生产力。 | 正确 | 错误"));
        host.click("错误");
        assertTrue(host.texts().contains("你答错了，正确答案是A | 答案解析 | 邓小平同志的重要论断。"));

        openVideoCourse(102, "宏观经济形势分析"); // a single-choice card first: its 确定 moves on at once
        // On a single-choice card tapping the option alone answers it, and ok_btn then moves
        // straight to card 2.
        host.click("GDP");
        assertTrue(host.texts().contains("恭喜您,答对了！ | 答案解析 | GDP 即国内生产总值。"));
        host.click("ok_btn");
        assertTrue(host.texts().contains("2.[多选题] | 属于宏观调控手段的有？"));
    }

    @Test
    public void aCommentNeedsTheCourseSelectedAndSomeText() throws Exception {
        openVideoCourse(107, "科技创新与发展");
        // Course 107 is not selected yet, so the comment is refused even though it has text.
        host.type("et_comment_content", "讲得好");
        host.click("ll_comment");
        // Read right after the click's 300 ms settle rather than awaited, as the refusal comes
        // without waiting for an answer.
        assertEquals("选课后才能评论！", host.toast());

        host.click("选课 0");
        assertToast("选课成功！");
        // Three spaces must be refused just like an empty field.
        host.type("et_comment_content", "   ");
        host.click("ll_comment");
        assertEquals("请输入评论内容", host.toast());
        aPersonTakesTime();
        host.type("et_comment_content", "讲得好");
        host.click("ll_comment");
        assertToast("评论成功");
        // The comment count changes only after the post is answered, so it is awaited rather than
        // read at once.
        await(() -> "1".equals(text("comment_num")));
        showComments();
        assertTrue(host.texts().contains("张三 | 科员 | 刚刚 | 讲得好"));
        // Index 0 of the server's list is the comment just posted, so the server lists comments
        // newest first.
        assertEquals("讲得好", comments(107).get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void unselectingAsksFirstRefusesRequiredCoursesAndThenCommentsAndPlayAreRefused() throws Exception {
        openVideoCourse(101, "党的建设概论"); // required
        // The selection button is found by its full label, count included.
        host.click("选课 2");
        assertTrue(host.texts().contains("确定要退选课程么 - -？"));
        host.click("确定");
        // The required course cannot be dropped: the drop fails and the server still has it
        // selected.
        assertToast("删除选课失败！");
        assertEquals("1", course(ZHANGSAN, 101).get("selected").getAsString());

        openVideoCourse(102, "宏观经济形势分析"); // elective
        host.click("选课 1");
        // 取消 only closes the prompt, so the flag is still 1 afterwards.
        host.click("取消");
        assertEquals("1", course(ZHANGSAN, 102).get("selected").getAsString());
        // A second tap on the same button within 5 s would be ignored, so the clock moves on
        // first.
        idle(5000);
        host.click("选课 1");
        host.click("确定");
        assertToast("删除选课成功");
        assertEquals("选课 0", text("selected"));
        assertEquals("0", course(ZHANGSAN, 102).get("selected").getAsString());

        // Once dropped, commenting and playing are refused as for a course never selected, and no
        // comment reaches the server.
        host.type("et_comment_content", "还想评论");
        host.click("ll_comment");
        assertEquals("选课后才能评论！", host.toast());
        host.click("播放");
        assertEquals("请选课！", host.toast());
        assertEquals(0, comments(102).size());
    }

    @Test
    public void commentsAreLikedAndComeFivePerPageWhenPulledUpBelowTheHiddenVideo() throws Exception {
        // Four comments posted straight to the server plus the two already there make six for
        // course 101, more than one page of five, so the oldest lands on page 2.
        for (int k = 1; k <= 4; k++) {
            post("/api/courseStudent/courseComment", "studentId=527&courseId=101&content=" + URLEncoder.encode("第" + k + "条", "UTF-8"));
        }
        openVideoCourse(101, "党的建设概论");
        assertEquals("6", text("comment_num"));
        ListView rows = list().getRefreshableView();
        rows.setSelection(rows.getCount() - 2); // down to the last comment of page 1
        host.settle(100);
        assertNull(row("讲得很透彻，受益匪浅。")); // the oldest, on page 2
        View mine = row("第三讲的案例很有启发。");
        // This is the local find: it searches one row only and, unlike host.find, does not skip
        // hidden views.
        assertEquals("0", ((TextView) find(mine, "commen_zan_num")).getText().toString());
        clickIn(mine, "ll_zan");
        // The row is looked up again on each poll because the ListView may rebind or recycle its
        // row views once the answer arrives.
        await(() -> "1".equals(((TextView) find(row("第三讲的案例很有启发。"), "commen_zan_num")).getText().toString()));
        // Index 4 in the newest-first list is this comment, after the four posted above;
        // commentPrise is this student's like flag.
        assertEquals("1", comments(101).get(4).getAsJsonObject().get("commentPrise").getAsString());
        clickIn(row("第三讲的案例很有启发。"), "ll_zan");
        await(() -> "0".equals(((TextView) find(row("第三讲的案例很有启发。"), "commen_zan_num")).getText().toString()));
        assertEquals(0, comments(101).get(4).getAsJsonObject().get("ckgood_num").getAsInt());

        drag(host.find("MyStickyNavLayout"), 300, 100); // the finger moves the video part up out of sight
        // The first pull loads page 2 with the oldest comment; a second pull finds nothing more
        // and is answered with a toast.
        pullUp(list());
        await(() -> row("讲得很透彻，受益匪浅。") != null);
        pullUp(list());
        assertToast("没有更多数据了");
    }

    @Test
    public void relatedArticlesUnfoldAndARelatedCourseOpensAndPlays() throws Exception {
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp"); // a tablet: the related articles below the video are in sight
        openVideoCourse(102, "宏观经济形势分析");
        String shown = host.texts();
        assertTrue(shown, shown.contains("相关资讯 | 我市一季度经济运行稳中向好"));
        assertFalse(shown, shown.contains("关于进一步优化营商环境的若干措施"));
        // 展开更多 shows the related articles beyond the first, and 收起 hides them again.
        host.click("展开更多");
        assertTrue(host.texts(), host.texts().contains("关于进一步优化营商环境的若干措施 | 来源:市政府办公室"));
        host.click("收起");
        assertFalse(host.texts().contains("关于进一步优化营商环境的若干措施"));

        // The scroll view's first child holds the related-course thumbnails; the first of them
        // opens course 105.
        ViewGroup thumbnails = (ViewGroup) ((ViewGroup) host.find("MyHorizontalScrollView")).getChildAt(0);
        thumbnails.getChildAt(0).performClick(); // 财政预算管理实务, selected too
        host.settle(300);
        await(() -> host.texts().contains("财政预算管理实务"));
        // Playing works at once because course 105 is already selected for this student.
        host.click("播放");
        assertEquals("http://media.example/media/lesson105.mp4", shadowOf((MyVideoView) host.find("video")).getVideoURIString());
        host.back();
    }

    @Test
    public void watchingReportsTimeAndPositionAndTheNextPlayResumesThere() throws Exception {
        openVideoCourse(102, "宏观经济形势分析");
        host.click("播放");
        MyVideoView video = (MyVideoView) host.find("video");
        // The video URI equals the uri extra that openVideoCourse built from the id.
        assertEquals("http://media.example/media/lesson102.mp4", shadowOf(video).getVideoURIString());
        prepared(video);
        assertTrue(video.isPlaying());
        assertTrue(host.texts().contains("02:00 | 08:00")); // resumed at the learned 120 s

        video.seekTo(200_000); // the lesson plays on to 200 s
        Thread.sleep(1100); // the app counts the watched seconds on the wall clock
        host.back();
        // Leaving reports the position: the 200 000 ms sought above becomes 200 in learned_hour.
        assertEquals(200, course(ZHANGSAN, 102).getAsJsonObject("courseStudent").get("learned_hour").getAsInt());
        // The watch-time counter for the student must have at least one report after the 1.1 s of
        // wall clock waited above.
        assertTrue(StubServer.recordedWatch(ZHANGSAN) >= 1);

        // Past the GET cache, so the reopened detail carries the new 200 s position.
        aPersonTakesTime();
        openVideoCourse(102, "宏观经济形势分析");
        host.click("播放");
        prepared((MyVideoView) host.find("video"));
        // 03:20 is the reported 200 s, shown against the 08:00 duration set by prepared.
        assertTrue(host.texts().contains("03:20 | 08:00"));
        host.back();
    }

    @Test
    public void onMobileDataPlayingAsksFirstAndNeedsTheCourseSelected() throws Exception {
        // A connected mobile network with an APN name makes the app ask before it plays over data.
        host.network(ConnectivityManager.TYPE_MOBILE, "cmnet");
        openVideoCourse(107, "科技创新与发展");
        host.click("播放");
        assertTrue(host.texts().contains("您确认要使用流量播放吗？"));
        // 取消播放 dismisses the prompt, and playing again brings it back.
        host.click("取消播放");
        host.click("播放");
        host.click("确认播放");
        // Confirming on an unselected course is refused, and no video URI is set.
        assertEquals("请选课！", host.toast());
        MyVideoView video = (MyVideoView) host.find("video");
        assertNull(shadowOf(video).getVideoURIString());

        host.click("选课 0");
        assertToast("选课成功！");
        host.click("播放");
        host.click("确认播放");
        assertEquals("http://media.example/media/lesson107.mp4", shadowOf(video).getVideoURIString());
        // Today's learning count on the server records the started play under playNumber4.
        assertEquals("1", learningToday(ZHANGSAN).getAsJsonObject("playNumber").get("playNumber4").getAsString());
        host.back(); // left before the video came up: no watch time
        assertEquals(0, StubServer.recordedWatch(ZHANGSAN), 0);
    }

    // ---- the web course and its comments ----

    @Test
    public void aWebCourseFromTheHomePageShowsItsPageAndOpensItsExam() throws Exception {
        logInToTheHub();
        host.click("数字政府建设图解"); // 精品微课
        assertTrue(host.current() instanceof VisualizationCourseActivity);
        leaveTheHubBelow();
        // 已选课 comes from the server's answer, as course 103 is already selected for this student.
        await(() -> host.texts().contains("已选课"));
        assertEquals("http://media.example/media/course103.html", shadowOf((WebView) host.find("wv_visual_course")).getLastLoadedUrl());
        // The 2 and the 8 are the collect and like counts that the next test moves by one.
        assertTrue(host.texts().contains("数字政府建设图解 | 已选课 | 课后答题 | 写评论… | 1 | 2 | 8"));

        host.click("课后答题");
        assertTrue(host.current() instanceof MyCourseExamActivity);
        // The exam screen receives the course id as a string extra.
        assertEquals("103", host.current().getIntent().getStringExtra("courseId"));
    }

    @Test
    public void aWebCourseIsCollectedLikedUnselectedAndSelected() throws Exception {
        openCourse(VisualizationCourseActivity.class, 103, "http://media.example/media/course103.html", "数字政府建设图解");
        host.click("tv_visual_collect");
        assertToast("收藏成功");
        host.click("tv_visual_approve");
        assertToast("点赞成功");
        assertEquals("3", text("tv_visual_collect"));
        assertEquals("9", text("tv_visual_approve"));
        idle(5000); // the buttons take taps again after 5 s
        host.click("tv_visual_collect");
        assertToast("取消收藏成功");
        host.click("tv_visual_approve");
        assertToast("取消点赞成功");
        assertEquals("2", text("tv_visual_collect"));
        assertEquals("8", text("tv_visual_approve"));
        JsonObject seen = course(ZHANGSAN, 103);
        assertEquals("0", seen.get("collection").getAsString());
        assertEquals("0", seen.get("praise").getAsString());

        host.click("已选课");
        assertTrue(host.texts().contains("确定要退选课程么 ？"));
        host.click("确定");
        // The label turns to 选课 only once the drop is answered, so it is awaited.
        await(() -> "选课".equals(text("tv_virual_select")));
        assertEquals("0", course(ZHANGSAN, 103).get("selected").getAsString());
        host.click("课后答题");
        assertTrue(host.current() instanceof VisualizationCourseActivity); // the exam only once selected
        // The 5 s tap lock and the 1 s cache are both waited out before selecting again.
        idle(5000);
        aPersonTakesTime();
        host.click("选课");
        assertToast("选课成功！");
        assertEquals("已选课", text("tv_virual_select"));
        assertEquals("1", course(ZHANGSAN, 103).get("selected").getAsString());
    }

    @Test
    public void webCourseCommentsPageArePostedAndLiked() throws Exception {
        // Six posts plus the comment already there make seven, so page 2 holds the two oldest, the
        // last of them liked once.
        for (int k = 1; k <= 6; k++) {
            post("/api/courseStudent/courseComment", "studentId=527&courseId=103&content=" + URLEncoder.encode("看法" + k, "UTF-8"));
        }
        openCourse(VisualizationCourseActivity.class, 103, "http://media.example/media/course103.html", "数字政府建设图解");
        host.click("rl_visual_comment_course");
        assertTrue(host.current() instanceof VisualizationCourseCommentActivity);
        await(() -> "7".equals(text("comment_num")));
        // The comments screen's list has an id name of its own, so list() cannot be used here.
        PullToRefreshListView list = (PullToRefreshListView) host.find("WeeklyOneLesson_ListView");
        pullUp(list);
        View first = row(list, "图表直观，一目了然。"); // page 2: wangwu's, liked once
        assertEquals("1", ((TextView) find(first, "commen_zan_num")).getText().toString());
        clickIn(first, "ll_zan");
        await(() -> "2".equals(((TextView) find(row(list, "图表直观，一目了然。"), "commen_zan_num")).getText().toString()));
        // Index 6 is the oldest comment, after the six just posted; ckgood_num went from 1 to 2.
        assertEquals(2, comments(103).get(6).getAsJsonObject().get("ckgood_num").getAsInt());

        host.type("et_comment_content", " ");
        host.click("ll_comment");
        assertEquals("请输入评论内容", host.toast());
        aPersonTakesTime();
        host.type("et_comment_content", "很直观");
        host.click("ll_comment");
        assertToast("评论成功");
        // The new comment is awaited in the whole screen, since it shows only after the post is
        // answered.
        await(() -> host.texts().contains("张三 | 科员 | 刚刚 | 很直观"));
        assertEquals("很直观", comments(103).get(0).getAsJsonObject().get("content").getAsString());
        assertFalse(find(row(list, "很直观"), "cb_comment_zan").isEnabled()); // one's own comment takes no like
    }

    // ---- the three-screen course and the full-screen player ----

    @Test
    public void aThreeScreenCourseShowsItsPageFullScreenAndALessonPlaysFullScreen() throws Exception {
        Activity screen = openCourse(ThreeScreenActivity.class, 104, "http://media.example/media/course104.html", "传统文化讲堂");
        WebView page = (WebView) host.find("wv_visual_course");
        assertEquals("http://media.example/media/course104.html", shadowOf(page).getLastLoadedUrl());
        // The window's FLAG_FULLSCREEN bit must be set in its layout attributes.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        host.click("fanhui");
        // The activity object is still readable after host() has destroyed and removed it, so
        // isFinishing can be checked here.
        assertTrue(screen.isFinishing());

        // ComplteActivity is launched directly, with the lesson video in its uri extra.
        Intent full = new Intent(RuntimeEnvironment.getApplication(), ComplteActivity.class).putExtra("uri", "http://media.example/media/lesson102.mp4");
        host.launch(full);
        MyVideoView video = (MyVideoView) host.find("com_video");
        // This player is given a path, so getVideoPath is checked rather than the URI.
        assertEquals("http://media.example/media/lesson102.mp4", shadowOf(video).getVideoPath());
        prepared(video);
        assertTrue(video.isPlaying());
        // Starts from 00:00, with 08:00 from the duration set by prepared.
        assertTrue(host.texts().contains("00:00 | 08:00"));
    }

    // ---- helpers ----

    /** Leaves the hub (its pending exit goes with it) and opens a course as the lists do: id, the course URL, the name. */
    private Activity openCourse(Class<? extends Activity> screen, int id, String url, String title) throws Exception {
        // The first open of a test logs in and finishes the hub. settle(0) still runs host() once
        // (step = min(100, 0) = 0), which destroys the finished hub and takes it off the stack.
        if (!loggedIn) {
            logInToTheHub();
            host.current().finish();
            host.settle(0);
            loggedIn = true;
        } else if (host.current() != null) {
            host.back();
        }
        // The extras are as the course lists send them: id as an int, uri and title as strings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        Bundle extras = new Bundle();
        extras.putInt("id", id);
        extras.putString("uri", url);
        extras.putString("title", title);
        intent.putExtras(extras);
        Activity shown = host.launch(intent);
        host.settle(300);
        if (screen != ThreeScreenActivity.class) { // a full-screen page: no title to wait for
            await(() -> host.texts().contains(title));
        }
        return shown;
    }

    /**
     * The lesson path ends in lesson + id + .mp4, so course 102 gives lesson102.mp4.
     */
    private void openVideoCourse(int id, String title) throws Exception {
        openCourse(WeeklyOneLessonActivity.class, id, "http://media.example/media/lesson" + id + ".mp4", title);
    }

    /** Closes the hub under the course opened from it: its pending exit goes with it. */
    private void leaveTheHubBelow() throws Exception {
        // stack.get(0) is the hub under the course just opened; settle(0) runs host() once to
        // destroy it, leaving one screen.
        host.stack.get(0).get().finish();
        host.settle(0);
        assertEquals(1, host.stack.size());
    }

    /** Logs zhangsan in and waits for the hub (its home page) to come up. */
    private void logInToTheHub() throws Exception {
        logIn("zhangsan", "123456");
        // Up to 20 settles of 100 ms, 2 s in all, for the login answer to bring up HomepageSxln.
        for (int k = 0; k < 20 && !(host.current() instanceof HomepageSxln); k++) {
            host.settle(100);
        }
        assertTrue(host.current() instanceof HomepageSxln);
    }

    /** A person takes longer than the 1 s for which the app's requests answer a GET from their cache. */
    private static void aPersonTakesTime() {
        // Uses idle, so only the looper clock moves: nothing is launched and no wall-clock time
        // passes.
        idle(1100);
    }

    /** The media player's part: the file is ready (8 minutes long), so the view calls its listener. */
    private void prepared(MyVideoView video) throws Exception {
        // The duration is set before the listener runs, so the player's time reads 08:00 once
        // prepared; onPrepared is given no MediaPlayer.
        ShadowVideoView player = shadowOf(video);
        player.setDuration(480_000);
        player.getOnPreparedListener().onPrepared(null);
        host.settle(300);
    }

    private String text(String id) {
        View view = host.find(id);
        // Fails with the id name instead of a NullPointerException when nothing shows it.
        assertNotNull("no " + id, view);
        return ((TextView) view).getText().toString();
    }

    /**
     * A condition that may throw, so the await lambdas can call the server as well as read the
     * screen.
     */
    interface Shown {
        boolean yet() throws Exception;
    }

    /** Lets the clock run (at most 3 s) until the screen shows what the server's answer brings. */
    private void await(Shown shown) throws Exception {
        // Up to 30 settles of 100 ms, each also running host(). The final check outside the loop
        // makes the assertion and prints the screen on failure.
        for (int k = 0; k < 30 && !shown.yet(); k++) {
            host.settle(100);
        }
        assertTrue("not shown: " + host.texts(), shown.yet());
    }

    private void assertToast(String expected) throws Exception {
        await(() -> expected.equals(host.toast()));
    }

    /** Lets the clock run while nothing is asked of the server. */
    private static void idle(long millis) {
        // Unlike settle, this neither sleeps nor calls host(), so screens and services the app
        // asks for meanwhile are started only at the next settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private PullToRefreshListView list() {
        // The course screen's comment list, found by id name with the topmost window searched
        // first.
        return (PullToRefreshListView) host.find("refreshListView");
    }

    /** Scrolls the page down to the comment rows. */
    private void showComments() throws Exception {
        // Selecting position 2 scrolls the comment rows into view so row() can find them.
        list().getRefreshableView().setSelection(2);
        host.settle(100);
    }

    /** The shown comment row holding this text, or null. */
    private View row(String content) {
        return row(list(), content);
    }

    /**
     * Only the ListView's current children, the rows laid out on screen, are searched. A comment
     * scrolled out of view returns null, which is how the oldest comment is shown to be absent
     * before paging.
     */
    private static View row(PullToRefreshListView list, String content) {
        ListView rows = list.getRefreshableView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (find(row, content) != null) {
                return row;
            }
        }
        return null;
    }

    private void clickIn(View root, String id) throws Exception {
        // The local find clicks the view inside this row and not a same-named one elsewhere; 500
        // ms lets the like request be answered.
        find(root, id).performClick();
        host.settle(500);
    }

    /**
     * Unlike Host.find, this does not skip hidden views and compares the text untrimmed.
     */
    private static View find(View view, String textOrId) {
        if (view.getId() > 0) {
            try {
                if (view.getResources().getResourceEntryName(view.getId()).equals(textOrId)) return view;
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        if (view instanceof TextView && textOrId.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), textOrId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger moving over the view from one height to another. */
    private void drag(View view, int fromY, int toY) throws Exception {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Five moves 20 ms apart at x = 100. From 300 to 100 they land at 260, 220, 180, 140 and
        // 100 (300 − 40k), with the up at 120 ms.
        for (int k = 1; k <= 5; k++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + k * 20, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * k / 5f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        // 1200 ms lets the scroll settle and any load it starts be answered.
        host.settle(1200);
    }

    /** Pulls the list up from its bottom, as a finger does to load more, and scrolls to the end again. */
    private void pullUp(PullToRefreshListView list) throws Exception {
        ListView rows = list.getRefreshableView();
        rows.setSelection(rows.getCount() - 2); // the last row; the one after it is the list's loading footer
        host.settle(100);
        // From 10 px above the list's bottom to 310 px above it, a 300 px upward drag.
        drag(list, list.getHeight() - 10, list.getHeight() - 310);
        host.settle(1000);
        // Scrolls to the end again so the rows of the newly loaded page are laid out.
        rows.setSelection(rows.getCount() - 2);
        host.settle(100);
    }

    private static String get(String pathAndQuery) throws Exception {
        // The whole body is read and decoded as UTF-8 before the stream is closed.
        try (InputStream in = new URL("http://api.courses.example" + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A form POST to the stand-in server, as another student's app sends it. */
    private static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.courses.example" + path).openConnection();
        // With output enabled, HttpURLConnection sends the request as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the answer makes the request complete before the test goes on.
        c.getInputStream().readAllBytes();
    }

    /** The course as the server tells the student about it. */
    private static JsonObject course(int student, int id) throws Exception {
        // studentId makes the answer carry that student's flags, such as selected, collection and
        // praise.
        return JsonParser.parseString(get("/api/course/getCourseInfo?studentId=" + student + "&id=" + id)).getAsJsonObject();
    }

    private static com.google.gson.JsonArray comments(int course) throws Exception {
        // Ten per page, more than the app's five, so the two-page lists above come back in full.
        return JsonParser.parseString(get("/api/course/courseComment?id=" + course + "&studentId=" + ZHANGSAN + "&pageNumber=1&pageSize=10"))
                .getAsJsonObject().getAsJsonArray("commentList");
    }

    private static JsonObject learningToday(int student) throws Exception {
        // Today's online and learning counts for the student, including the playNumber object.
        return JsonParser.parseString(get("/api/count/onlineCount?studentId=" + student)).getAsJsonObject();
    }
}
