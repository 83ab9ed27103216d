/*
 * Robolectric tests for learning records, online-time reporting, messages and classes. Each test
 * logs in through start, which also runs the SDK setup done after the privacy consent and clears
 * earlier toasts. It then opens a screen, waits with until, and compares what is shown with the
 * server's JSON, which server fetches. The online-time tests poll StubServer's record by sleeping
 * instead of settling, so the app's clock stands still. They also destroy stopped services by hand
 * through stopAskedServices. Further helpers count red dots across view trees, read pie slices and
 * drag the course list up.
 */
package com.welrarex;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.activity.LogInActivity;
import com.welrarex.activity.MyClassActivity;
import com.welrarex.activity.User_center;
import com.welrarex.application.App;
import com.welrarex.database.R;
import com.welrarex.service.OnlineTimerService;
import com.welrarex.stubserver.StubServer;
import com.welrarex.util.Util;
import com.welrarex.zhongqing.ClassDetailsActivity;
import com.welrarex.zhongqing.MessageDetailActivity;
import com.welrarex.zhongqing.MyMessageActivity;
import com.welrarex.zhongqing.MyRecordsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: learning records, online time, messages, classes. */
public class RecordsMessagesClassesTest extends JobTest {

    // ---- learning records ----

    @Test
    public void learningRecordsShowTheProfileAndChartTheServersNumbers() throws Exception {
        userCentre();
        host.click("user_center_my_record");
        assertTrue(host.current() instanceof MyRecordsActivity);
        // Waits until both counters have left "0" and the line chart has data, since these come
        // from separate requests.
        until(() -> !"0".equals(text("xuexishuju")) && !"0".equals(text("xueshi")) && lineChart().getData() != null);
        String texts = host.texts();
        // The host joins the screen's texts with " | ", so each pair of neighbouring values can be
        // matched as one string.
        assertTrue(texts, texts.contains("张三 | 部门:市委组织部 | 职位:科员"));
        JsonObject online = server("/api/count/onlineCount?studentId=526");
        JsonObject learning = server("/api/count/learningData?studentId=526");
        JsonObject period = server("/api/count/periodCount?studentId=526");
        // each number stands over its own tab's name
        assertTrue(texts, texts.contains(online.get("onlineCount").getAsString() + " | 学习记录 | "
                + learning.get("learningData").getAsString() + " | 学习数据 | "
                + period.get("periodCount").getAsString() + " | 学时"));

        // the line chart: five days, online and played minutes and lessons played; the seed has 35/20/2 yesterday
        List<LineDataSet> sets = lineChart().getData().getDataSets();
        // Index 3 is the fourth of the five days, whose label must equal the server's date3.
        assertEquals(online.get("date3").getAsString(), lineChart().getData().getXVals().get(3));
        assertEquals("在线时长(分钟)", sets.get(0).getLabel());
        // Chart values are floats, hence the tolerance of 0.01.
        assertEquals(35f, sets.get(0).getYVals().get(3).getVal(), 0.01);
        assertEquals("播放节数(门)", sets.get(1).getLabel());
        assertEquals(2f, sets.get(1).getYVals().get(3).getVal(), 0.01);
        assertEquals("播放时长(分钟)", sets.get(2).getLabel());
        assertEquals(20f, sets.get(2).getYVals().get(3).getVal(), 0.01);

        host.click("学习数据");
        assertEquals(View.VISIBLE, host.find("tv_page_indicater2").getVisibility());
        // The order of the keys given to values must match the order of the slices in the chart.
        assertEquals(values(learning, "kj", "wh", "xw", "stwm", "ss", "zz", "jj", "dj"), slices(R.id.pie_chart2));
        host.click("学时");
        assertEquals(View.VISIBLE, host.find("tv_page_indicater3").getVisibility());
        assertEquals(values(period, "wwc", "bx", "xx", "ks"), slices(R.id.pie_chart));
    }

    // ---- online time ----

    @Test
    public void onlineTimeIsReportedFromLoginUntilTheExit() throws Exception {
        logIn("zhangsan", "123456");
        // the hub's licence check exits 3 s on: wait for the server without letting the clock run
        waitForServer(() -> StubServer.recordedOnline(526).equals("open=true today=0.0"));
        // Login stores the begin time in the "timer" preferences.
        assertNotNull(prefs("timer").getString("beginTime", null));

        // A back key on the hub raises its exit dialog; confirming it ends the app.
        host.current().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.click("确定");
        // Destroying the stopped services lets the timer service send its closing report.
        stopAskedServices();
        assertTrue(host.stack.isEmpty());
        waitForServer(() -> StubServer.recordedOnline(526).startsWith("open=false"));
        String recorded = StubServer.recordedOnline(526);
        // After the exit the session is closed and today's time is no longer 0.0.
        assertTrue(recorded, recorded.startsWith("open=false today=") && !recorded.endsWith("=0.0"));
        assertNotNull(prefs("timer").getString("endTime", null));
    }

    @Test
    public void comingBackToAScreenStartsTheOnlineTimerAgain() throws Exception {
        start();
        host.launch(MyClassActivity.class);
        host.settle(0);
        // Counts the services first; a pause and stop followed by a restart and resume must start
        // exactly one more, an OnlineTimerService.
        int started = host.services.size();
        host.top().pause().stop();
        host.top().restart().resume();
        host.settle(0);
        assertEquals(started + 1, host.services.size());
        assertTrue(host.services.get(started).get() instanceof OnlineTimerService);
    }

    // ---- messages ----

    @Test
    public void messagesAreGroupedByDateAndOpeningOneShowsItAndMarksItRead() throws Exception {
        userCentre();
        host.click("user_center_my_message");
        until(() -> host.find("系统升级通知") != null);
        assertTrue(host.current() instanceof MyMessageActivity);
        String texts = host.texts();
        // 消息 (type 0) and 提醒 (type 1), each grouped under its dates, newest first
        assertTrue(texts, texts.contains("2024-06-01 | 系统升级通知 | 09:30 | 本周六晚系统升级，届时暂停服务两小时。"));
        assertTrue(texts, texts.contains("2024-06-08 | 考试提醒 | 14:15 | 年度理论学习考试将于年底截止。 | 2024-06-05 | 学习提醒"));
        // All three messages start unread, each showing a red dot.
        assertEquals(3, redDots());

        tapRow("系统升级通知");
        assertTrue(host.current() instanceof MessageDetailActivity);
        until(() -> "系统升级通知".equals(text("tv_title")));
        assertEquals("消息详情 | 系统升级通知 | 2024-06-01 | 09:30 | 本周六晚系统升级，届时暂停服务两小时。",
                host.texts().substring(host.texts().indexOf("消息详情")).replace(" |  | ", " | ").replaceAll(" \\|$", ""));
        // Opening message 1 marks only that message read; message 3 stays unread.
        assertEquals(1, isRead(1));
        assertEquals(0, isRead(3));

        host.back();
        assertTrue(host.current() instanceof MyMessageActivity);
        // Back on the list, one red dot fewer.
        assertEquals(2, redDots());
    }

    @Test
    public void markAllReadSendsEveryMessageOfBothTabs() throws Exception {
        userCentre();
        host.click("user_center_my_message");
        until(() -> host.find("系统升级通知") != null);
        // Marks the messages of both tabs, so messages 1, 2 and 3 are all read on the server.
        host.click("全部已读");
        until(() -> redDots() == 0);
        assertEquals(1, isRead(1));
        assertEquals(1, isRead(2));
        assertEquals(1, isRead(3));
        assertTrue(((MyMessageActivity) host.current()).isAllRead);
    }

    @Test
    public void leavingTheMessagesBeforeTheirReplyComesEndsQuietly() throws Exception {
        start();
        // Holding StubServer's LOCK keeps the reply back while the screen opens and finishes.
        synchronized (ReflectionHelpers.<Object>getStaticField(StubServer.class, "LOCK")) { // the server waits
            host.launch(MyMessageActivity.class);
            host.current().finish();
            host.host();
        }
        // Once the lock is released the reply reaches a finished screen, and the stack must stay
        // empty.
        host.settle(500);
        assertTrue(host.stack.isEmpty());
    }

    @Test
    public void messagesAskForALoginFirst() throws Exception {
        // No login here: only the SDK setup runs, so both screens find no user.
        App.getInstance().otherSdkInit();
        host.launch(MyMessageActivity.class);
        host.settle(300);
        assertEquals("请重新登陆", host.toast());
        assertNull(host.find("系统升级通知"));

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class);
        detail.putExtra("message_id", 1);
        host.launch(detail);
        host.settle(300);
        // The detail screen gives its own toast, with different wording from the list's.
        assertEquals("请重新登录！", host.toast());
    }

    @Test
    public void openingTheAppFromAPushLandsOnTheMessagesAfterLogin() throws Exception {
        App.getInstance().otherSdkInit();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), LogInActivity.class);
        // The push extra sends the login to the messages screen instead of the hub.
        push.putExtra("action_is_from_push", true);
        host.launch(push);
        host.type("login_user_name", "zhangsan");
        host.type("PassWord", "123456");
        host.click("login_login_button");
        until(() -> host.current() instanceof MyMessageActivity && host.find("系统升级通知") != null);
    }

    // ---- classes ----

    @Test
    public void myClassesOpenTheClassWithCoursesExamClassmatesAndDiscussion() throws Exception {
        userCentre();
        host.click("user_center_my_class");
        until(() -> host.find("青年干部培训班") != null);
        assertTrue(host.texts(), host.texts().contains("青年干部培训班 | 学员人数： | 2 | 2025-12-31 日止"));
        assertTrue(host.texts(), host.texts().contains("经济管理专题班 | 学员人数： | 1 | 2025-10-31 日止"));
        // The class description stays hidden until 班级说明 is tapped.
        assertNull(host.find("为期两个月的青年干部综合能力培训。"));
        host.click("班级说明");
        assertNotNull(host.find("为期两个月的青年干部综合能力培训。"));

        host.click("进入班级");
        assertTrue(host.current() instanceof ClassDetailsActivity);
        until(() -> host.find("党的建设概论") != null);
        // The screen's texts start with the back label, the title and the four tabs, in this
        // order.
        assertTrue(host.texts(), host.texts().startsWith("返回 | 青年干部培训班 | 课程 | 考试 | 通讯录 | 交流"));
        host.click("考试");
        // The exam tab's indicator shows once it is selected.
        assertEquals(View.VISIBLE, host.find("my_class_indicator_textView2").getVisibility());
        assertNotNull(host.find("开始考试"));
        host.click("通讯录");
        assertNotNull(host.find("13800000527"));
        host.click("交流");
        assertNotNull(host.find("大家好，请多关照！"));

        host.type("et_comment_content", "今天的课很有收获");
        host.click("rl_comment");
        assertEquals("评论成功", host.toast());
        assertNotNull(host.find("今天的课很有收获"));
        // The server's comment list for class 301 holds the new comment.
        assertTrue(server("/api/clazz/myClazzComment?studentId=527&classId=301").toString().contains("今天的课很有收获"));
    }

    @Test
    public void aClassmatesRowOffersDialSmsAndAddContact() throws Exception {
        openClass("301", "青年干部培训班");
        host.click("通讯录");
        until(() -> host.find("李四") != null);
        // Each popup button is checked by id, label and intent action; the dial and SMS intents
        // carry the classmate's number.
        assertEquals("tel:13800000527", popup("李四", R.id.btn_cam, "给他拨打电话", Intent.ACTION_DIAL).getDataString());
        assertEquals("smsto:13800000527", popup("李四", R.id.btn_photo, "给他发送短信", Intent.ACTION_SENDTO).getDataString());
        Intent add = popup("李四", R.id.btn_cancel, "添加到手机通讯录", Intent.ACTION_INSERT);
        // The insert intent targets raw contacts and passes the name and phone as extras.
        assertEquals("vnd.android.cursor.dir/raw_contact", add.getType());
        assertEquals("李四", add.getStringExtra("name"));
        assertEquals("13800000527", add.getStringExtra("phone"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndNothingIsSent() throws Exception {
        openClass("301", "青年干部培训班");
        host.click("交流");
        until(() -> host.find("大家好，请多关照！") != null);
        // Spaces alone count as empty; the server still holds only its one seeded comment.
        host.type("et_comment_content", "   ");
        host.click("rl_comment");
        assertEquals("请输入评论内容", host.toast());
        assertEquals(1, server("/api/clazz/myClazzComment?studentId=526&classId=301").getAsJsonArray("commentList").size());
    }

    @Test
    public void classCoursesComeFivePerPageUntilThereAreNoMore() throws Exception {
        openClass("301", "青年干部培训班");
        // A page holds five courses, the second page brings the sixth, and a third pull gives the
        // no-more toast with the count unchanged.
        until(() -> courseRows() == 5);
        pullUp();
        until(() -> courseRows() == 6);
        pullUp();
        until(() -> "没有数据了".equals(host.toast()));
        assertEquals(6, courseRows());
    }

    @Test
    public void aStudentInNoClassSeesTheServersMessage() throws Exception {
        // wangwu belongs to no class, so the screen shows the server's message.
        start("wangwu", "abc123");
        host.launch(MyClassActivity.class);
        until(() -> host.find("您还没有加入任何班级") != null);
    }

    // ---- helpers ----

    /** Logs in, leaves the hub (its licence check would exit) and does what the privacy consent does at the first start. */
    private void start(String user, String password) throws Exception {
        logIn(user, password);
        host.current().finish();
        host.settle(0);
        // ShadowToast.reset clears the toasts shown so far, so a later host.toast() can only
        // report what the test itself caused.
        App.getInstance().otherSdkInit();
        ShadowToast.reset();
    }

    private void start() throws Exception {
        start("zhangsan", "123456");
    }

    private void userCentre() throws Exception {
        start();
        host.launch(User_center.class);
        host.settle(200);
    }

    /** A class's details, started as MyClass's "进入班级" starts them. */
    private void openClass(String id, String title) throws Exception {
        start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailsActivity.class);
        intent.putExtra("time", "2024");
        intent.putExtra("class_id", id);
        intent.putExtra("class_title", title);
        intent.putExtra("from_activity", "MyClassActivity");
        host.launch(intent);
        host.settle(300);
    }

    /**
     * The host's part of stopService: the service the app asked to stop is destroyed once (the host keeps one
     * object per startService; on a device they are the same running service).
     */
    private void stopAskedServices() {
        // Handles each stop the app asked for. Of the controllers whose class matches, only the
        // last is destroyed, and all of them are removed from host.services. For example, two
        // OnlineTimerService controllers from two starts give one destroy and two removals.
        Intent stopped;
        while ((stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            List<ServiceController<?>> running = new ArrayList<>();
            for (ServiceController<?> service : host.services) {
                if (service.get().getClass().getName().equals(stopped.getComponent().getClassName())) running.add(service);
            }
            if (!running.isEmpty()) running.get(running.size() - 1).destroy();
            host.services.removeAll(running);
        }
    }

    /** Waits (without letting the app's clock run) until the server has answered the requests the app sent. */
    private static void waitForServer(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 sleeps of 20 ms, about 2 s of real time; sleeping instead of settling keeps
        // the app's scheduled work from running.
        for (int k = 0; k < 100 && !condition.getAsBoolean(); k++) Thread.sleep(20);
        assertTrue("the server records " + StubServer.recordedOnline(526), condition.getAsBoolean());
    }

    /** Taps a classmate's row, then a button of the popup it shows; the intent that button starts. */
    private Intent popup(String row, int button, String label, String action) throws Exception {
        tapRow(row);
        // The row tap shows the popup held in Util.mPopupWindow; its button must carry the
        // expected label.
        TextView view = (TextView) Util.mPopupWindow.getContentView().findViewById(button);
        assertEquals(label, view.getText().toString());
        view.performClick();
        // The intent the button started is the next one recorded by the shadow application.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(action, started.getAction());
        // The popup must close once a choice is made.
        assertFalse(Util.mPopupWindow.isShowing());
        return started;
    }

    private LineChart lineChart() {
        return (LineChart) host.find("line_chart");
    }

    private List<Float> slices(int chart) {
        List<Float> values = new ArrayList<>();
        // The Y values of the pie's single data set, in slice order.
        for (Entry e : ((PieChart) host.current().findViewById(chart)).getData().getDataSet().getYVals()) values.add(e.getVal());
        return values;
    }

    private static List<Float> values(JsonObject reply, String... keys) {
        List<Float> values = new ArrayList<>();
        // The server sends the numbers as strings; parsing them to floats makes them comparable
        // with the slices.
        for (String key : keys) values.add(Float.parseFloat(reply.get(key).getAsString()));
        return values;
    }

    private int redDots() {
        // A one-element array lets the recursive count add to a shared total.
        int[] n = {0};
        for (View root : host.roots()) count(root, n);
        return n[0];
    }

    private void count(View view, int[] n) {
        // A view that is not VISIBLE is skipped together with its children, so dots in hidden
        // groups are not counted.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == R.id.list_item_child_red_dot) n[0]++;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) count(((ViewGroup) view).getChildAt(i), n);
        }
    }

    /** is_read of a message of zhangsan, as the server records it. */
    private int isRead(int message) throws Exception {
        // Looks up the message by systemMessage.id in the sysMsg array, and fails if the server
        // has no such message.
        for (com.google.gson.JsonElement m : server("/api/msgCenter/sysMsgCenter?studentId=526").getAsJsonArray("sysMsg")) {
            if (m.getAsJsonObject().getAsJsonObject("systemMessage").get("id").getAsInt() == message) {
                return m.getAsJsonObject().get("is_read").getAsInt();
            }
        }
        throw new AssertionError("no message " + message);
    }

    private int courseRows() {
        ListView list = ((PullToRefreshListView) host.find("collectionlist")).getRefreshableView();
        // Counts only the data rows, without headers and footers; 0 while no adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Scrolls the course list to its end and drags it up until it loads more, as a finger does. */
    private void pullUp() throws Exception {
        PullToRefreshListView pull = (PullToRefreshListView) host.find("collectionlist");
        ListView list = pull.getRefreshableView();
        // Scrolls by half a height up to 20 times until the list cannot go further down.
        for (int k = 0; k < 20 && list.canScrollList(1); k++) list.scrollListBy(list.getHeight() / 2);
        float x = pull.getWidth() / 2f;
        // The drag starts at 80% of the height and moves up 60 px per step over 10 steps, 10 ms
        // apart, then lifts 600 px higher at 120 ms.
        float y = pull.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, y - k * 60, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        host.settle(100);
    }

    /** Taps the row of a list that shows this text, as a finger does. */
    private void tapRow(String text) throws Exception {
        View view = host.find(text);
        while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        host.settle(100);
    }

    private String text(String id) {
        View view = host.find(id);
        // Gives null when no view has this id, so until can keep waiting.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private void until(BooleanSupplier condition) throws Exception {
        // Up to 40 settles of 100; on failure the message carries the screen's texts and the last
        // toast.
        for (int k = 0; k < 40 && !condition.getAsBoolean(); k++) {
            host.settle(100);
        }
        assertTrue("not reached; the screen shows: " + host.texts() + " toast: " + host.toast(), condition.getAsBoolean());
    }

    /** The stand-in server's answer to an app request (the hosts file sends every host of the app to it). */
    private static JsonObject server(String pathAndQuery) throws Exception {
        // The body is parsed as a JSON object; a reply that is a top-level array makes
        // getAsJsonObject throw.
        try (InputStream in = new URL("http://api.courses.example" + pathAndQuery).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
