package com.welrarex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.welrarex.activity.ClassExerciseActivity;
import com.welrarex.activity.ExamActivity;
import com.welrarex.activity.MyCourseExamActivity;
import com.welrarex.activity.ShiTiActivity;
import com.welrarex.activity.TestResult;
import com.welrarex.activity.User_center;
import com.welrarex.application.App;
import com.welrarex.database.R;
import com.welrarex.zhongqing.ClassDetailsActivity;
import com.welrarex.zhongqing.MyExamActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Exams and practice: my exams, the exam entry of a course or class, taking an exam,
 * practice, the result and the answered paper. zhangsan (526) has my exam 201
 * (questions 1-5 worth 20 each, answers A, ABC, A, B, A; 30 minutes) and 202 (practice only),
 * course 101 (the same questions), class 301 (exam and practice) and class 302 (practice only:
 * GDP, ...).
 */
public class ExamJobsTest extends JobTest {

    private static final int STUDENT = 526;

    /** Logged in as zhangsan, the privacy agreement accepted (App then starts the image loader), the hub closed. */
    private void start() throws Exception {
        App.getInstance().otherSdkInit();
        logIn("zhangsan", "123456");
        host.current().finish();
        host.settle(0);
    }

    private Activity open(Class<? extends Activity> cls, Object... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) {
                intent.putExtra((String) extras[k], (Integer) extras[k + 1]);
            } else {
                intent.putExtra((String) extras[k], (String) extras[k + 1]);
            }
        }
        host.launch(intent);
        host.settle(100);
        return host.current();
    }

    /** A request to the stand-in server, as the app sends it (to arrange a state or read one). */
    private static JsonObject server(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.courses.example/api/" + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonObject openPaper(String open) throws Exception {
        return server(open + "&studentId=" + STUDENT).getAsJsonObject("testPaper");
    }

    /** An exam taken on the server: the paper opened, questions answered (id, letters), handed in after usedTime seconds. */
    private static void examTaken(String open, int usedTime, Object... answers) throws Exception {
        int paper = openPaper(open).get("testpaper_id").getAsInt();
        for (int k = 0; k < answers.length; k += 2) {
            server("submitAnswer/submitSingleAnswer?studentId=" + STUDENT + "&questionId=" + answers[k]
                    + "&testpaperId=" + paper + "&myAnswer=" + answers[k + 1]);
        }
        server("submitAnswer/submitPaper?studentId=" + STUDENT + "&testpaperId=" + paper + "&usedTime=" + usedTime);
    }

    private void assertShows(String... texts) {
        String screen = host.texts();
        for (String text : texts) {
            assertTrue("the screen should show " + text + ": " + screen, screen.contains(text));
        }
    }

    /** Lets time pass until the screen shows this text (the server answers in its own time). */
    private void until(String text) throws Exception {
        for (int k = 0; k < 30 && !host.texts().contains(text); k++) host.settle(100);
        assertShows(text);
    }

    /** Lets the clock run with no server answer awaited. */
    private void clock(long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        host.host();
    }

    private String countdown() {
        return ((TextView) host.find("show_exam_time")).getText().toString();
    }

    /** The countdown's first second: it shows the time left when the paper came. */
    private String firstTick() throws Exception {
        for (int k = 0; k < 30 && countdown().equals("--:--"); k++) host.settle(100);
        return countdown();
    }

    private boolean checked(String option) {
        return ((CompoundButton) host.find(option)).isChecked();
    }

    /** The shown views of the top screen with this id name, in screen order (one per list row). */
    private List<View> all(String idName) {
        List<View> found = new ArrayList<>();
        collect(host.current().getWindow().getDecorView(), host.current().getResources().getIdentifier(idName, "id", "com.welrarex.database"), found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) collect(((ViewGroup) view).getChildAt(k), id, found);
        }
    }

    /** Taps the view with this id name in list row {@code row}. */
    private void tap(String idName, int row) throws Exception {
        all(idName).get(row).performClick();
        host.settle(300);
    }

    /** The answer card, shown in a popup window, laid out on a phone-sized screen. */
    private View answerCard() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the answer card is open", popup != null && popup.isShowing());
        View card = popup.getContentView();
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 1080, 1920);
        return card;
    }

    private static String count(View card) {
        return ((TextView) card.findViewById(R.id.cardCount)).getText().toString();
    }

    private static View cell(View card, int number) {
        return ((GridView) card.findViewById(R.id.numList_gridView)).getChildAt(number - 1);
    }

    private static int cellColour(View card, int number) {
        return background(cell(card, number).findViewById(R.id.card_textView));
    }

    private static boolean cellMarked(View card, int number) {
        return cell(card, number).findViewById(R.id.card_biaoji_Image).getVisibility() == View.VISIBLE;
    }

    /** Picks a question on a card whose grid takes item clicks (practice, review). */
    private void pick(View card, int number) throws Exception {
        GridView grid = card.findViewById(R.id.numList_gridView);
        grid.performItemClick(cell(card, number), number - 1, 0);
        host.settle(100);
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Logged in, the practice of my exams' first exam, as its 模拟练习 opens it. */
    private void practiceFromMyExams() throws Exception {
        start();
        open(MyExamActivity.class);
        until("年度理论学习考试");
        tap("item_TextView6", 0);
    }

    /** How many result screens are open, once the replies on their way have come. */
    private long resultScreens() throws Exception {
        host.settle(300);
        return host.stack.stream().filter(screen -> screen.get() instanceof TestResult).count();
    }

    /** The system removes the windows of a destroyed activity; the host leaves its dialogs shown. */
    private void dropDialogsOfClosedScreens() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
            if (dialog.isShowing() && context instanceof Activity && ((Activity) context).isFinishing()) dialog.dismiss();
        }
    }

    // my exams -------------------------------------------------------------------------------------

    @Test
    public void myExamsFromTheUserCentreListTheExamsAndStartOne() throws Exception {
        start();
        open(User_center.class);
        host.click("我的考试");
        assertTrue(host.current() instanceof MyExamActivity);
        until("年度理论学习考试");
        assertShows("2025-12-31 日止", "经济知识练习册", "2025-06-30 日止");

        tap("item_TextView5", 0); // 考试说明
        String description = "考试共5题，满分100分，限时30分钟，共有2次考试机会。";
        assertShows(description);
        ExpandableListView list = ((PullToRefreshExpandableListView) host.current().findViewById(R.id.lvExp)).getRefreshableView();
        assertEquals(description, list.getItemAtPosition(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0))));

        tap("item_TextView7", 0); // 参加考试
        assertShows("您还有2次机会!");
        Activity myExams = host.current();
        host.click("确定");
        assertTrue(host.current() instanceof ExamActivity);
        until("党的最高领导机关是？");
        assertShows("1.[单选题]", "中央政治局");
        assertTrue(myExams.isFinishing());
    }

    /** The attempts and score checks of my exams and of the exam tab of a course or class. */
    @Test
    public void examEntriesRefuseWhatIsNotThereOrUsedUp() throws Exception {
        start();
        examTaken("myExam/beginMyExam?myexamId=201", 100, 1, "A");
        examTaken("myExam/beginMyExam?myexamId=201", 100, 1, "A", 2, "ABC");
        examTaken("course/exam/buildExam?courseId=101", 10, 1, "B");
        examTaken("course/exam/buildExam?courseId=101", 20, 4, "B");

        open(MyExamActivity.class);
        until("经济知识练习册");
        tap("item_TextView7", 1); // 202 参加考试: practice only
        assertShows("暂无考试");
        host.click("确定");
        tap("item_TextView8", 1); // 202 查看成绩
        assertShows("你还未参加考试，暂无成绩！");
        host.click("确定");
        tap("item_TextView7", 0); // 201: two attempts taken
        assertShows("您的考试次数已用完！");
        host.click("确定");
        assertTrue(host.current() instanceof MyExamActivity);
        assertFalse(host.texts().contains("您的考试次数已用完！"));

        // a course whose two attempts are used: no exam, its latest score
        open(MyCourseExamActivity.class, "courseId", "101", "from_activity", "MyLessonActivity");
        until("已考2次，共2次机会");
        host.click("开始考试");
        assertShows("您的考试次数已用完！");
        host.click("确定");
        assertTrue(host.current() instanceof MyCourseExamActivity);
        host.click("查看成绩");
        assertTrue(host.current() instanceof TestResult);
        until("20分");
        assertShows("0分20秒");
        host.click("关闭");

        // a class with practice only
        open(ClassDetailsActivity.class, "class_id", "302", "class_title", "经济管理专题班", "from_activity", "MyClassActivity");
        until("已考0次，共0次机会");
        host.click("开始考试");
        assertShows("暂无考试");
        host.click("确定");
        host.click("查看成绩");
        assertShows("你还未参加考试，暂无成绩！");
    }

    // exam entry of a course or class ----------------------------------------------------------------

    @Test
    public void theExamEntryOfACourseAndOfAClassShowTheirInstructionsAndOpenPracticeExamAndScore() throws Exception {
        start();
        // as VisualizationCourse's "答题" opens it for a chosen course
        open(MyCourseExamActivity.class, "courseId", "101", "studentId", "526", "test", "1", "exam", "1", "from_activity", "MyLessonActivity");
        until("已考0次，共2次机会");
        assertShows("我的考试", "练习共5题，可反复练习。", "考试共5题，满分100分，限时30分钟，共2次机会。", "暂无成绩");
        assertFalse(host.texts().contains("success"));
        host.click("练一练");
        assertTrue(host.current() instanceof ClassExerciseActivity);
        until("党的最高领导机关是？");
        host.current().finish();
        host.settle(0);
        host.click("开始考试");
        assertShows("您还有2次机会!");
        host.click("确定");
        assertTrue(host.current() instanceof ExamActivity);
        until("党的最高领导机关是？");
        assertEquals(1, ((ExamActivity) host.current()).ClassExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion().get(0).getId());

        // a class's exam tab, as the class list opens the class, after one exam of 60 points
        examTaken("clazz/toClazzExam?classId=301", 75, 1, "A", 2, "ABC", 3, "A");
        open(ClassDetailsActivity.class, "class_id", "301", "class_title", "青年干部培训班", "from_activity", "MyClassActivity");
        host.click("考试");
        until("已考1次，共2次机会");
        assertShows("班级考试，共2次考试机会", "60分");
        host.click("查看成绩");
        assertTrue(host.current() instanceof TestResult);
        until("60分");
        assertShows("1分15秒");
        assertEquals(R.drawable.success, background(host.find("imageView1")));
    }

    // taking an exam ---------------------------------------------------------------------------------

    @Test
    public void takingAnExamSubmitsEachAnswerMarksJumpsAndHandsInThePaper() throws Exception {
        start();
        open(ExamActivity.class, "courseId", 201, "from", "exam"); // as 参加考试 of my exams opens it
        assertEquals("30:00", firstTick());
        clock(1000);
        assertEquals("29:59", countdown());

        host.click("中央政治局"); // q1, single: B
        host.click("ok_btn");
        assertShows("2.[多选题]", "党的建设包括哪些方面？");
        host.click("组织建设"); // q2, multiple: C, then A
        host.click("政治建设");
        host.click("ok_btn");
        assertShows("3.[判断题]");
        host.click("标记");
        host.settle(200);
        assertEquals("[{\"question_id\":1,\"answer\":\"B\"},{\"question_id\":2,\"answer\":\"AC\"}]",
                openPaper("myExam/beginMyExam?myexamId=201").getAsJsonObject("questionAbout").getAsJsonObject("questions").get("answered").toString());

        host.click("答题卡");
        View card = answerCard();
        assertEquals("2/5", count(card));
        assertEquals(R.drawable.round_bg_creamy_green_style, cellColour(card, 2));
        assertEquals(R.drawable.round_bg_creamy_whitle_style, cellColour(card, 3));
        assertTrue(cellMarked(card, 3));
        assertFalse(cellMarked(card, 2));
        cell(card, 4).findViewById(R.id.card_textView).performClick();
        host.settle(100);
        assertShows("4.[单选题]", "党的基层组织一般每几年换届？", "2/5");
        host.click("三年或五年");
        host.click("ok_btn");
        assertShows("5.[判断题]", "3/5");

        host.click("交卷");
        assertShows("你还有2道题未完成，确定要提交？");
        View confirm = host.find("确定");
        confirm.performClick(); // twice before the reply comes
        confirm.performClick();
        host.settle(300);
        assertTrue(host.current() instanceof TestResult);
        assertEquals("handed in once", 1, resultScreens());
        until("20分"); // q4 only: "AC" is not ABC
        assertEquals(R.drawable.nopass, background(host.find("imageView1")));
        assertEquals("20", server("myExam/myExamScore?myexamId=201&studentId=526").get("score").getAsString());
    }

    @Test
    public void anExamAsksBeforeLeavingComesBackWhenSavedAndHandsItselfInWhenTimeIsUp() throws Exception {
        start();
        open(ExamActivity.class, "courseId", 201, "from", "exam");
        until("党的最高领导机关是？");
        host.back();
        assertShows("确定要退出考试？");
        host.click("取消");
        assertFalse(host.current().isFinishing());

        host.click("党的全国代表大会和它所产生的中央委员会"); // q1: A
        host.click("ok_btn");
        host.click("暂存");
        assertShows("点击确定后将退出考试！");
        host.click("确定");
        assertFalse(host.current() instanceof ExamActivity);
        for (int k = 0; k < 30 && !"保存成功".equals(host.toast()); k++) host.settle(100);
        assertEquals("保存成功", host.toast());
        dropDialogsOfClosedScreens();
        JsonObject saved = openPaper("myExam/beginMyExam?myexamId=201");
        int used = saved.get("used_time").getAsInt();
        assertTrue("the time of the first sitting: " + used, used > 0);

        open(ExamActivity.class, "courseId", 201, "from", "exam");
        int left = 1800 - used;
        assertEquals(String.format("%02d:%02d", left / 60, left % 60), firstTick());
        assertTrue(checked("党的全国代表大会和它所产生的中央委员会"));
        host.current().finish();
        host.settle(0);

        // a class exam with two seconds left: it hands itself in when the time is up
        int paper = openPaper("clazz/toClazzExam?classId=301").get("testpaper_id").getAsInt();
        server("submitAnswer/submitSingleAnswer?studentId=526&questionId=1&testpaperId=" + paper + "&myAnswer=A");
        server("submitAnswer/savePaper?studentId=526&testpaperId=" + paper + "&usedTime=1198");
        open(ExamActivity.class, "class_id", 301, "from", "class"); // as the class's 开始考试 opens it
        assertEquals("00:02", firstTick());
        clock(3000); // the countdown goes on while the reply is on its way
        until("考试结果");
        assertTrue(host.current() instanceof TestResult);
        assertEquals("handed in once", 1, resultScreens());
        assertShows("20分", "20分0秒");
        host.click("查看试题");
        assertTrue(host.current() instanceof ShiTiActivity);
        until("恭喜您,答对了！");
    }

    // practice ---------------------------------------------------------------------------------------

    @Test
    public void practiceChecksEachAnswerAtOnceAndScoresLocally() throws Exception {
        practiceFromMyExams();
        assertTrue(host.current() instanceof ClassExerciseActivity);
        until("1.【单选题】");
        assertEquals("30:00", firstTick());

        host.click("党的全国代表大会和它所产生的中央委员会");
        assertShows("恭喜您,答对了！");
        clock(500);
        assertShows("2.【多选题】");
        host.click("政治建设");
        host.click("思想建设");
        host.click("ok_btn");
        assertShows("你答错了，正确答案是ABC");
        clock(1500);
        assertShows("3.【判断题】");

        host.click("答题卡");
        View card = answerCard();
        assertEquals("2/5", count(card));
        assertEquals(R.drawable.round_bg_green_card_style, cellColour(card, 1));
        assertEquals(R.drawable.round_bg_red_card_style, cellColour(card, 2));
        assertEquals(R.drawable.round_bg_creamy_whitle_style, cellColour(card, 3));
        pick(card, 4);
        assertShows("4.【单选题】", "党的基层组织一般每几年换届？");

        host.click("交卷");
        assertShows("确定要交卷？");
        host.click("确定");
        assertShows("您获得的分数为 20");
        host.click("确定");
        assertTrue(host.current() == null || !(host.current() instanceof ClassExerciseActivity));
    }

    @Test
    public void practiceGradesARevisitedMultipleChoiceWithTheLettersChosenBefore() throws Exception {
        practiceFromMyExams();
        until("1.【单选题】");
        host.click("党的全国代表大会和它所产生的中央委员会");
        clock(500);
        host.click("政治建设"); // q2: A and B, the answer is ABC
        host.click("思想建设");
        host.click("ok_btn");
        clock(1500);
        host.click("答题卡");
        pick(answerCard(), 2);
        assertTrue(checked("思想建设"));
        host.click("组织建设");
        host.click("ok_btn");
        host.click("答题卡");
        assertEquals(R.drawable.round_bg_green_card_style, cellColour(answerCard(), 2));
    }

    @Test
    public void practiceWantsAnAnswerKeepsMarksWarnsAtFiveMinutesAndAsksBeforeLeaving() throws Exception {
        start();
        open(ClassExerciseActivity.class, "from", "class", "class_id", 302); // the class's 练一练
        until("衡量一国经济总量的常用指标是？");
        host.click("GDP");
        clock(500);
        assertShows("2.【多选题】");
        host.click("ok_btn");
        assertEquals("请您选择选项 ！", host.toast());
        host.click("标记");
        host.click("答题卡");
        View card = answerCard();
        assertTrue(cellMarked(card, 2));
        assertFalse(cellMarked(card, 1));
        host.click("答题卡");

        clock(601_000); // 15 minutes, 10 of them gone
        assertEquals("还剩下5分钟,要加油了哦！", host.toast());

        host.back();
        assertShows("确定退出练习么?");
        host.click("取消");
        assertTrue(host.current() instanceof ClassExerciseActivity);
        host.click("退出");
        host.click("确定");
        assertTrue(host.current() == null || !(host.current() instanceof ClassExerciseActivity));
    }

    // result and answered paper ----------------------------------------------------------------------

    @Test
    public void theScoreOpensTheAnsweredPaperWithOwnAndRightAnswers() throws Exception {
        start();
        examTaken("myExam/beginMyExam?myexamId=201", 125, 1, "B", 2, "ABC");
        open(MyExamActivity.class);
        until("年度理论学习考试");
        tap("item_TextView8", 0); // 查看成绩
        assertTrue(host.current() instanceof TestResult);
        until("20分");
        assertShows("2分5秒");
        assertEquals(R.drawable.nopass, background(host.find("imageView1")));

        host.click("查看试题");
        assertTrue(host.current() instanceof ShiTiActivity);
        until("你答错了，正确答案是A");
        assertShows("1.【单选题】", "见党章第十条。");
        assertTrue(checked("中央政治局"));
        assertFalse(checked("党的全国代表大会和它所产生的中央委员会"));
        host.click("下一题");
        assertShows("2.【多选题】", "恭喜您,答对了！");
        assertTrue(checked("政治建设") && checked("思想建设") && checked("组织建设"));
        assertFalse(checked("体育建设"));

        host.click("答题卡");
        View card = answerCard();
        assertEquals("2/5", count(card));
        assertEquals(R.drawable.round_bg_red_card_style, cellColour(card, 1));
        assertEquals(R.drawable.round_bg_green_card_style, cellColour(card, 2));
        assertEquals(R.drawable.round_bg_creamy_whitle_style, cellColour(card, 3));
        GridView grid = card.findViewById(R.id.numList_gridView);
        // the grid hands question 2's cell on to question 3, as it does on a scroll
        assertEquals(R.drawable.round_bg_creamy_whitle_style, background(grid.getAdapter().getView(2, cell(card, 2), grid).findViewById(R.id.card_textView)));
        pick(card, 5);
        assertShows("5.【判断题】", "你答错了，正确答案是A");
        host.click("下一题");
        assertEquals("已是最后一题！", host.toast());
        assertEquals(4, (int) ReflectionHelpers.<Integer>getField(host.current(), "page")); // it stays on the last
    }
}
