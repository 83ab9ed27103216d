/*
 * Drives the app's home screens under Robolectric through the inherited Host: each test logs in,
 * then either works on the hub (HomepageSxln) in short steps or finishes the hub and launches a
 * screen directly by Intent. The helpers find views by resource entry name or shown text and tap
 * them. After a tap they read back the Intent the app asked to start, without opening it.
 * Pull-to-refresh and swipe-refresh lists are driven by reading their private listener fields with
 * reflection and calling them. Time moves through host.settle. waitUntil and waitOnHub poll a
 * condition with different step sizes, because the hub closes itself soon after it starts.
 */
package com.welrarex;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welrarex.activity.HomePage;
import com.welrarex.activity.SpecialPushActivity;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.application.App;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.InfoActivity;
import com.welrarex.sxln.activity.LikeActivity;
import com.welrarex.sxln.activity.SpecialActivity;
import com.welrarex.sxln.activity.SpecialActivityNew;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the home screens: the home page, the category menu and a category's courses, the
 * course lists, search, guess-you-like, topics and the footer tabs. A tall screen
 * shows whole lists. The hub exits 3 s after it starts, so the hub's own jobs stay well inside that time;
 * longer flows leave the hub and open the screens as the app opens them.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class HomeJobsTest extends JobTest {

    /** The privacy agreement was given at an earlier start: the app then sets up its SDKs, image loading included. */
    @Before
    public void agreedEarlier() {
        // Written through SharedPreferenceUtil, whose static cache JobTest's @After clears, so
        // each test starts from its own preferences.
        SharedPreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "user_agree_private_privileges", true);
        App.getInstance().otherSdkInit();
    }

    @Test
    public void homePageShowsItsSectionsAndOpensWhatItsEntriesName() throws Exception {
        logIn("zhangsan", "123456");
        // Polls in 5 ms steps until the guess list holds four names and the speech entry is on
        // screen, keeping well inside the hub's timed exit.
        waitOnHub(() -> names("like_rv", "like_tv_name").size() == 4 && host.texts().contains("在青年干部培训班上的讲话"));
        String shown = host.texts();
        for (String part : new String[]{"精品课程", "专题推送", "领导讲话", "政策文件", "猜你喜欢", "学习党的建设理论", "数字经济专题", "精品微课"}) {
            assertTrue(part, shown.contains(part));
        }
        // guesses from the student's tags first (科技, 党建), then the most viewed
        assertEquals(Arrays.asList("科技创新与发展", "党史中的经济工作", "领导干部修养", "公文写作能力提升"), names("like_rv", "like_tv_name"));
        // Without this pause the refresh would get the reply the app kept, show the same four
        // guesses, and the wait below would never see the first guess leave.
        aSecondLater();
        press("like_refresh");
        // The first guess of the earlier batch disappearing marks the moment the new batch has
        // replaced it.
        waitOnHub(() -> !names("like_rv", "like_tv_name").contains("科技创新与发展"));
        assertEquals(Arrays.asList("生态文明建设", "传统文化讲堂", "金融风险防范", "时事热点解读"), names("like_rv", "like_tv_name"));

        // Each bannerPage call first moves the pager to page 1, so pages 0 to 2 all exist as
        // children; the three pages open three different screens with their own extras.
        Intent course = bannerPage(0);
        assertEquals(WeeklyOneLessonActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(101, course.getIntExtra("id", 0));
        Intent visual = bannerPage(1);
        assertEquals(VisualizationCourseActivity.class.getName(), visual.getComponent().getClassName());
        assertEquals("数字政府建设图解", visual.getStringExtra("title"));
        Intent article = bannerPage(2);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(401, article.getIntExtra("articleId", 0));

        // tap returns the Intent from Robolectric's queue of started activities, so each column's
        // target is checked without leaving the hub.
        assertEquals(HomePage.class.getName(), tap(column("精品课程")).getComponent().getClassName());
        assertEquals(SpecialActivityNew.class.getName(), tap(column("专题推送")).getComponent().getClassName());
        Intent info = tap(column("领导讲话"));
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(41, info.getIntExtra("categoryId", 0));
        assertEquals("领导讲话", info.getStringExtra("name"));
        // The sector entry is found by its id name and opens the same InfoActivity as the speech
        // column, with category 42 instead of 41.
        Intent sector = tap(host.find("info_2"));
        assertEquals(InfoActivity.class.getName(), sector.getComponent().getClassName());
        assertEquals(42, sector.getIntExtra("categoryId", 0));
        assertEquals(LikeActivity.class.getName(), tap(host.find("like")).getComponent().getClassName());

        // the sections' entries
        Intent guessed = tap(host.find("生态文明建设"));
        // 生态文明建设 is shown only after the refresh above, so this entry comes from the second batch
        // of guesses; it maps to course 109.
        assertEquals(WeeklyOneLessonActivity.class.getName(), guessed.getComponent().getClassName());
        assertEquals(109, guessed.getIntExtra("id", 0));
        // The topic entry carries pushId 602, the same topic the topics-list test opens.
        Intent topic = tap(host.find("数字经济专题"));
        assertEquals(SpecialActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(602, topic.getIntExtra("pushId", 0));
        // The boutique entry is course 103, the same course as banner page 1, here passed as an
        // int id rather than a title.
        Intent boutique = tap(host.find("数字政府建设图解"));
        assertEquals(VisualizationCourseActivity.class.getName(), boutique.getComponent().getClassName());
        assertEquals(103, boutique.getIntExtra("id", 0));
        // The speech entry and banner page 2 both lead to article 401.
        Intent speech = tap(host.find("在青年干部培训班上的讲话"));
        assertEquals(ArticleDetailActivity.class.getName(), speech.getComponent().getClassName());
        assertEquals(401, speech.getIntExtra("articleId", 0));

        // the banner's courses open at their own address, not at the banner's picture
        host.current().finish(); // the hub's pending exit goes with it
        // settle(0) lets the finish run before the next launch, so the launched screen becomes the
        // current one.
        host.settle(0);
        // Launches the Intent captured from banner page 1 and takes its WebView by the R id in
        // com.welrarex.database.R.
        WebView page = (WebView) host.launch(visual).findViewById(com.welrarex.database.R.id.wv_visual_course);
        // Polls at most 30 × 100 ms = 3 s and stops as soon as the WebView has recorded any loaded
        // URL.
        for (int k = 0; k < 30 && shadowOf(page).getLastLoadedUrl() == null; k++) host.settle(100);
        // The loaded page is named after course 103, the id the banner passed.
        assertEquals("http://media.example/media/course103.html", shadowOf(page).getLastLoadedUrl());
        host.launch(course);
        // 600 ms lets the lesson screen load its data before the play button is tapped.
        host.settle(600);
        host.click("播放");
        // The VideoView's URI names lesson 101, the id the banner page passed in its Intent.
        assertEquals("http://media.example/media/lesson101.mp4", shadowOf((VideoView) host.find("video")).getVideoURIString());
    }

    @Test
    public void pullingTheHomePageDownLoadsItAgain() throws Exception {
        logIn("zhangsan", "123456");
        // Moves past the 1 s the app keeps a reply, so the reload below fetches new guesses
        // instead of the kept ones.
        aSecondLater();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) host.find("refresh_layout");
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling it
        // directly runs what a pull-down gesture triggers, without simulating touches.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The reload counts as done once the first guess of the earlier batch has left the list.
        waitOnHub(() -> !names("like_rv", "like_tv_name").contains("科技创新与发展"));
        assertEquals(Arrays.asList("生态文明建设", "传统文化讲堂", "金融风险防范", "时事热点解读"), names("like_rv", "like_tv_name"));
        assertTrue(host.texts().contains("数字经济专题"));
        // After the reload the layout's refreshing indicator has been turned off again.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void categoryMenuListsTheCategoriesAndOpensTheirCourses() throws Exception {
        logIn("zhangsan", "123456");
        // press taps the menu tab and asserts that no screen was started, so the menu opens inside
        // the hub.
        press("mytyte");
        // The menu counts as loaded once its last group, with its course count, is shown.
        waitOnHub(() -> host.texts().contains("综合素养 (3门)"));
        String menu = host.texts();
        assertTrue(menu, menu.contains("政治理论 (6门)") && menu.contains("经济管理 (3门)") && menu.contains("综合素养 (3门)"));
        // A first-level group only expands its second level in place; pick asserts that no screen
        // starts.
        pick("政治理论 (6门)");
        assertTrue(host.texts().contains("党史学习 (3)"));
        // Choosing the second-level entry loads its three courses into the hub's course list.
        pick("理论前沿 (3)");
        waitOnHub(() -> host.texts().contains("生态文明建设"));
        // The title bar shows the category name without its count.
        assertEquals("理论前沿", ((TextView) host.find("show_lesson_title")).getText().toString());
        assertEquals(Arrays.asList("数字政府建设图解", "科技创新与发展", "生态文明建设"), names("lesson_name"));
        assertFalse("the menu closes", host.texts().contains("政治理论 (6门)"));
        // row taps through the list's item click and returns the Intent; course 103 opens the
        // visualization screen.
        Intent course = row("数字政府建设图解");
        assertEquals(VisualizationCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(103, course.getIntExtra("id", 0));

        press("mytyte");
        pick("综合素养 (3门)"); // no second level: the group itself opens its courses
        waitOnHub(() -> host.texts().contains("公文写作能力提升"));
        assertEquals(Arrays.asList("传统文化讲堂", "领导干部修养", "公文写作能力提升"), names("lesson_name"));
        // 查看全部 leaves the category view and brings the home page back, shown by 猜你喜欢.
        press("mytyte");
        press("查看全部");
        waitOnHub(() -> host.texts().contains("猜你喜欢"));
        assertTrue(host.texts().contains("猜你喜欢"));
    }

    @Test
    public void legacyHubMenuOpensACategorysCourses() throws Exception {
        openHomePage("zhangsan", "123456");
        // Outside the hub there is no timed exit, so the plain host.click is used instead of
        // press.
        host.click("mytyte");
        pick("经济管理 (3门)");
        // 财政金融 holds two courses, so the list shrinks to exactly those two.
        pick("财政金融 (2)");
        waitFor("金融风险防范");
        assertEquals(Arrays.asList("财政预算管理实务", "金融风险防范"), names("lesson_name"));
        host.click("mytyte");
        host.click("查看全部");
        // 查看全部 refills the list with a full first page of 10 courses, newest first.
        waitUntil(() -> names("lesson_name").size() == 10);
        assertEquals("时事热点解读", names("lesson_name").get(0));
    }

    @Test
    public void courseListsPageAndReorderByNewestBestRatedAndRecommended() throws Exception {
        openHomePage("zhangsan", "123456");
        // Page 1 holds 10 courses in newest-first order.
        List<String> newest = names("lesson_name");
        assertEquals(10, newest.size());
        assertEquals("时事热点解读", newest.get(0));
        // Pulling up at the list's end appends page 2, which has only two courses: 10 + 2 = 12.
        pull("lesson_list", true);
        waitUntil(() -> names("lesson_name").size() == 12);
        assertEquals(Arrays.asList("传统文化讲堂", "财政预算管理实务"), names("lesson_name").subList(10, 12));

        host.click("好评"); // starts again from page 1 of the other order
        waitUntil(() -> names("lesson_name").get(0).equals("宏观经济形势分析"));
        List<String> best = names("lesson_name");
        assertEquals(10, best.size());
        assertEquals(Arrays.asList("宏观经济形势分析", "领导干部修养", "科技创新与发展", "党的建设概论"), best.subList(0, 4));
        // Pull up to 12, then pull down: the reload keeps only page 1, and the ten names match the
        // first load exactly.
        pull("lesson_list", true);
        waitUntil(() -> names("lesson_name").size() == 12);
        pull("lesson_list", false);
        waitUntil(() -> names("lesson_name").size() == 10);
        assertEquals(best, names("lesson_name"));

        // 推荐 reorders from page 1 again, with its own first course.
        host.click("推荐");
        waitUntil(() -> names("lesson_name").get(0).equals("领导干部修养"));
        assertEquals(Arrays.asList("领导干部修养", "党的建设概论", "科技创新与发展", "数字政府建设图解", "宏观经济形势分析"),
                names("lesson_name").subList(0, 5));
        // Course 104 opens ThreeScreenActivity, so the screen depends on the course, not on the
        // list it comes from.
        Intent three = row("传统文化讲堂");
        assertEquals(ThreeScreenActivity.class.getName(), three.getComponent().getClassName());
        assertEquals(104, three.getIntExtra("id", 0));
    }

    @Test
    public void searchPagesTheResultsAndKeepsTheLastNineWordsNewestFirst() throws Exception {
        openHomePage("zhangsan", "123456");
        // what earlier searches left, newest first
        prefs("jilu").edit().putString("list", "时事,修养,能力,金融,生态,财政,党史,公文,").commit();
        // The search tab shows the stored words as text1 rows, in their stored order.
        host.click("mysousuo");
        assertEquals(Arrays.asList("时事", "修养", "能力", "金融", "生态", "财政", "党史", "公文"), names("text1"));

        search("。"); // every course's introduction has one
        // The first result page shows 10 titles.
        waitFor("党史中的经济工作");
        assertEquals(10, names("item_title").size());
        // A pull from the end adds page 2: 12 titles in all.
        pull("search_result_l", true);
        waitFor("公文写作能力提升");
        assertEquals(12, names("item_title").size());
        // A third pull finds no more results; the app says so with a toast, and waitFor ends on
        // that toast.
        pull("search_result_l", true);
        waitFor("没有数据了");
        assertEquals("没有数据了", host.toast());
        // The new word goes to the front: eight old words plus one makes nine, so none is dropped.
        assertEquals("。,时事,修养,能力,金融,生态,财政,党史,公文,", prefs("jilu").getString("list", ""));

        Intent visual = row("数字政府建设图解");
        assertEquals(VisualizationCourseActivity.class.getName(), visual.getComponent().getClassName());
        // Course 101 from the search results opens the weekly lesson screen, as it does from the
        // banner.
        Intent weekly = row("党的建设概论");
        assertEquals(WeeklyOneLessonActivity.class.getName(), weekly.getComponent().getClassName());
        assertEquals(101, weekly.getIntExtra("id", 0));

        host.click("经济"); // a hot word searches at once; the tenth word drops the oldest
        waitFor("金融风险防范");
        // The hot word 经济 matches these four courses.
        assertEquals(Arrays.asList("宏观经济形势分析", "财政预算管理实务", "党史中的经济工作", "金融风险防范"), names("item_title"));
        // Nine stored words plus 经济 would make ten, so the oldest, 公文, falls off the end.
        assertEquals("经济,。,时事,修养,能力,金融,生态,财政,党史,", prefs("jilu").getString("list", ""));
    }

    @Test
    public void searchRefusesNoWordsSaysWhenNothingIsFoundAndClearsHistoryOnlyOnConfirmation() throws Exception {
        openHomePage("zhangsan", "123456");
        host.click("mysousuo");
        // An empty search is refused with a toast, and nothing is added to the history.
        search("");
        assertEquals("请输入关键词", host.toast());
        assertTrue(names("text1").isEmpty());

        // A search with no results is still stored in the history.
        search("量子");
        waitFor("未查到与关键字相关的记录");
        assertEquals("未查到与关键字相关的记录", host.toast());
        assertTrue(names("item_title").isEmpty());
        assertEquals(Arrays.asList("量子"), names("text1"));

        host.click("清除搜索历史");
        // Cancelling the dialog leaves both the shown list and the stored string unchanged.
        host.click("取消");
        assertEquals(Arrays.asList("量子"), names("text1"));
        assertEquals("量子,", prefs("jilu").getString("list", ""));
        host.click("清除搜索历史");
        assertTrue(host.texts().contains("确定要清空?"));
        // Confirming removes the key itself, so getString falls back to the given null.
        host.click("确定");
        assertTrue(names("text1").isEmpty());
        assertNull(prefs("jilu").getString("list", null));
    }

    @Test
    public void guessYouLikeListPagesThroughTheLoggedInStudentsGuesses() throws Exception {
        logIn("wangwu", "abc123"); // selected no course: all twelve are guessed
        // The guess list is a screen of its own, so the hub is finished before it is launched.
        leaveHub();
        host.launch(new Intent(RuntimeEnvironment.getApplication(), LikeActivity.class));
        waitFor("宏观经济形势分析");
        List<String> first = names("lesson_name");
        assertEquals(10, first.size());
        assertEquals("宏观经济形势分析", first.get(0)); // wangwu's tag 经济 first
        // sec_lv pages like the other lists: page 2 adds two guesses, giving 12.
        pull("sec_lv", true);
        waitFor("党史中的经济工作");
        assertEquals(12, names("lesson_name").size());
        // A further pull gets a toast instead of rows, and the count stays at 12.
        pull("sec_lv", true);
        waitFor("暂无更多内容");
        assertEquals("暂无更多内容", host.toast());
        assertEquals(12, names("lesson_name").size());

        Intent visual = row("数字政府建设图解");
        assertEquals(VisualizationCourseActivity.class.getName(), visual.getComponent().getClassName());
        assertEquals(103, visual.getIntExtra("id", 0));
    }

    @Test
    public void topicsListOpensATopicWithItsIntroductionAndCourses() throws Exception {
        logIn("zhangsan", "123456");
        leaveHub();
        host.launch(new Intent(RuntimeEnvironment.getApplication(), SpecialActivityNew.class));
        waitFor("数字经济专题");
        assertEquals(Arrays.asList("学习党的建设理论", "数字经济专题"), names("special_name"));
        // The tap returns the topic's Intent with pushId 602, unopened.
        Intent topic = row("数字经济专题");
        assertEquals(602, topic.getIntExtra("pushId", 0));
        // Launching that same Intent opens the topic's own screen.
        host.launch(topic);
        waitFor("传统文化讲堂");
        // The topic's introduction text is shown above its courses.
        assertTrue(host.texts().contains("数字政府与科技创新"));
        assertEquals(Arrays.asList("数字政府建设图解", "科技创新与发展", "传统文化讲堂"), names("lesson_name"));
        // The topic has only three courses, so pulling for more gets a toast and adds nothing.
        pull("sec_lv", true);
        waitFor("暂无更多内容");
        assertEquals(3, names("lesson_name").size());
        Intent three = row("传统文化讲堂");
        assertEquals(ThreeScreenActivity.class.getName(), three.getComponent().getClassName());
        assertEquals(104, three.getIntExtra("id", 0));
    }

    @Test
    public void specialPushShowsEveryTopicOneAPage() throws Exception {
        logIn("zhangsan", "123456");
        leaveHub();
        host.launch(new Intent(RuntimeEnvironment.getApplication(), SpecialPushActivity.class));
        waitFor("传统文化讲堂");
        String shown = host.texts();
        // Both topics' titles appear on one screen under the 专题推送 header.
        assertTrue(shown, shown.contains("专题推送") && shown.contains("党建专题课程汇编") && shown.contains("数字政府与科技创新"));
        // Six courses in all, three from each topic, in topic order.
        assertEquals(Arrays.asList("党的建设概论", "党史中的经济工作", "时事热点解读", "数字政府建设图解", "科技创新与发展", "传统文化讲堂"),
                names("lesson_name"));
        // Course 110 from a topic opens the weekly lesson screen.
        Intent course = tap(host.find("党史中的经济工作"));
        assertEquals(WeeklyOneLessonActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(110, course.getIntExtra("id", 0));
    }

    @Test
    public void footerTabsSwitchTheHubBetweenHomeMenuSearchMyCoursesAndDownloads() throws Exception {
        logIn("zhangsan", "123456");
        press("mysousuo");
        assertTrue(host.texts().contains("热门搜索"));
        // host.find returns null once the search tab has removed the title bar.
        assertNull("the search tab hides the title bar", host.find("rl_title_content"));
        press("mylesson");
        assertEquals("我的课程", ((TextView) host.find("show_lesson_title")).getText().toString());
        assertFalse(host.texts().contains("热门搜索"));
        // The downloads tab reuses the same title view and adds an 编辑 button.
        press("mydown");
        assertEquals("我的下载", ((TextView) host.find("show_lesson_title")).getText().toString());
        assertTrue(host.texts().contains("编辑"));
        press("shouye");
        waitOnHub(() -> host.texts().contains("猜你喜欢"));
        assertTrue(host.texts().contains("猜你喜欢"));
        // Going home removes the downloads tab's edit button.
        assertFalse(host.texts().contains("编辑"));
        press("mytyte");
        assertTrue(host.texts().contains("课程分类"));
    }

    // ---- what a person does on these screens

    private void openHomePage(String user, String password) throws Exception {
        logIn(user, password);
        leaveHub();
        host.launch(new Intent(RuntimeEnvironment.getApplication(), HomePage.class)); // as the home page's 精品 column opens it
        // Returns once 点播次数 is shown or 6 s have passed; callers then read the lesson_name rows.
        waitFor("点播次数");
    }

    /** The app keeps a reply for 1 s: a person asks again later than that. */
    private void aSecondLater() throws Exception {
        // Advances Robolectric's clock by 1 s and also sleeps 800 ms of real time.
        host.settle(1000);
        Thread.sleep(800);
    }

    /** Finishes the hub (its pending exit goes with it). */
    private void leaveHub() throws Exception {
        // Fails here if the login did not end on the hub, rather than finishing some other screen.
        assertTrue(host.current() instanceof HomepageSxln);
        host.current().finish();
        host.settle(0);
    }

    private void search(String words) throws Exception {
        TextView field = (TextView) host.find("show_lesson_EditText");
        field.requestFocus();
        // Robolectric does not track focus by itself, so the shadow is told which view the
        // activity has in focus.
        shadowOf(host.current()).setCurrentFocus(field);
        field.setText(words);
        // Calls the field's editor action with IME_ACTION_SEARCH, as the keyboard's search key
        // would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle(200);
    }

    /** Pulls the list down (reload) or up at its end (next page) and lets go, as the pull-to-refresh list reports it. */
    private void pull(String id, boolean fromEnd) throws Exception {
        PullToRefreshBase<?> list = (PullToRefreshBase<?>) host.find(id);
        // A list has either a single OnRefreshListener or an OnRefreshListener2 with separate
        // callbacks for pull-down and pull-up; both private fields are read.
        Field one = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
        Field two = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        one.setAccessible(true);
        two.setAccessible(true);
        // With a single listener, direction does not matter and fromEnd is ignored.
        if (one.get(list) != null) {
            ((PullToRefreshBase.OnRefreshListener) one.get(list)).onRefresh(list);
        } else if (fromEnd) {
            ((PullToRefreshBase.OnRefreshListener2) two.get(list)).onPullUpToRefresh(list);
        } else {
            ((PullToRefreshBase.OnRefreshListener2) two.get(list)).onPullDownToRefresh(list);
        }
        host.settle(500);
    }

    private void waitFor(String text) throws Exception {
        // Also ends when the text is the last toast, since some messages only ever appear as
        // toasts.
        waitUntil(() -> host.texts().contains(text) || text.equals(host.toast()));
    }

    /** Lets time pass (at most 6 s) until the screen shows what the condition asks. */
    private void waitUntil(BooleanSupplier shown) throws Exception {
        // At most 60 × 100 ms = 6 s; if the condition never holds it just returns, and the asserts
        // that follow report the failure.
        for (int i = 0; i < 60 && !shown.getAsBoolean(); i++) {
            host.settle(100);
        }
    }

    /** The same on the hub, whose exit is near: waits mostly in real time, letting at most 400 ms pass. */
    private void waitOnHub(BooleanSupplier shown) throws Exception {
        // At most 80 × 5 ms = 400 ms of settled time; each condition check itself runs in real
        // time.
        for (int i = 0; i < 80 && !shown.getAsBoolean(); i++) {
            host.settle(5);
        }
    }

    /** The texts of the shown views with this id name, top to bottom. */
    private List<String> names(String id) {
        List<String> found = new ArrayList<>();
        // Walks every window root depth-first, so dialog and popup texts are included, in child
        // order.
        for (View root : host.roots()) collect(root, id, found);
        return found;
    }

    /** The texts of the shown views with this id name inside the view with the id name within. */
    private List<String> names(String within, String id) {
        List<String> found = new ArrayList<>();
        // Searches only under the named view; that view must be on screen.
        collect(host.find(within), id, found);
        return found;
    }

    private void collect(View view, String id, List<String> found) {
        // Invisible or gone views are skipped together with their children, so rows on a hidden
        // tab are not counted.
        if (view.getVisibility() != View.VISIBLE) return;
        // getId() > 0 leaves out views without an id.
        if (view instanceof TextView && view.getId() > 0) {
            try {
                // getResourceEntryName throws a RuntimeException for ids that have no resource
                // entry.
                if (view.getResources().getResourceEntryName(view.getId()).equals(id)) found.add(((TextView) view).getText().toString());
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** Taps the view (or its nearest clickable parent) and hands back the screen the app asks for, unopened. */
    private Intent tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        // Only clickable views get the click; a text inside a row hands it to the nearest
        // clickable parent.
        view.performClick();
        // Removes and returns the next queued start, or null if the tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the list row showing this text; the screen it asks for, unopened. */
    private Intent row(String text) {
        View view = host.find(text);
        while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        // The list's own position for the row, which may differ from the child index once rows
        // scroll.
        int position = list.getPositionForView(view);
        // performItemClick calls the list's item click listener with the position and item id, as
        // a real tap on the row does.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the list row showing this text, as on a menu. */
    private void pick(String text) throws Exception {
        // Menu rows change the list in place; a started screen would make this fail.
        assertNull(row(text));
        host.settle(100);
    }

    /** A tap on the hub, which leaves it little time: lets only 100 ms pass. */
    private void press(String textOrId) throws Exception {
        // Asserts that the tap started nothing, then lets only 100 ms pass on the hub.
        assertNull(tap(host.find(textOrId)));
        host.settle(100);
    }

    /** The home page's category column with this name (the upper tag bar). */
    private View column(String name) {
        ViewGroup bar = (ViewGroup) host.find("tag_rv");
        for (int i = 0; i < bar.getChildCount(); i++) {
            View item = bar.getChildAt(i);
            // Children without a type_tag_name view are skipped; the first child whose name
            // matches exactly is returned.
            if (item.findViewById(com.welrarex.database.R.id.type_tag_name) != null
                    && name.equals(((TextView) item.findViewById(com.welrarex.database.R.id.type_tag_name)).getText().toString())) {
                return item;
            }
        }
        // Fails naming the missing column rather than returning null.
        throw new AssertionError("no column " + name);
    }

    /** Taps page i of the banner (all three pages exist once the second is shown). */
    private Intent bannerPage(int i) {
        ViewGroup banner = (ViewGroup) host.find("convenientBanner");
        // The banner's first child holds the ViewPager as its own first child.
        ViewPager pager = (ViewPager) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        // Moves to page 1 without animation so the pager has all three pages laid out as children.
        pager.setCurrentItem(1, false);
        return tap(pager.getChildAt(i));
    }

}
