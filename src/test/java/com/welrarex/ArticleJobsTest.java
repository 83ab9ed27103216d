/*
 * Robolectric tests of the article screens: column lists with tabs and paging, search, the article
 * page with likes, collects, comments and related articles, and the user's own comment list. Each
 * test logs in through JobTest's logIn and host. It then either walks there from the hub or
 * launches a screen directly with the intent extras its real callers use. Waits go through
 * until(), which polls the screen. Assertions read on-screen texts, toasts and list rows, and some
 * ask the server again afterwards to check that likes, collects and comments were stored.
 */
package com.welrarex;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.application.App;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.activity.CommentActivity;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.InfoActivity;
import com.welrarex.sxln.activity.InfoSecActivity;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Article lists and search, the article screen, my comments. */
public class ArticleJobsTest extends JobTest {

    // ---- article lists by column, search ----

    @Test
    public void columnListShowsNewestThenAllPagesOnAndOpensAnArticle() throws Exception {
        // Runs what accepting the privacy consent runs, then logs in; the test waits until the
        // hub's home page shows the column.
        App.getInstance().otherSdkInit();
        logIn("zhangsan", "123456");
        until(() -> host.find("政策文件") != null);
        host.click("政策文件"); // the column in the hub's home page
        // The first page holds ten rows.
        until(() -> host.current() instanceof InfoActivity && rows() == 10);
        closeHubBelow();
        assertEquals("政务服务事项清单公布", rowTitle(0));
        assertEquals(10, rows());
        // Switching to the 全部 tab reloads the list in a different order, so the first row changes.
        host.click("全部");
        until(() -> "关于进一步优化营商环境的若干措施".equals(rowTitle(0)));
        pullUp();
        // Ten rows on the first page plus two on the second.
        until(() -> rows() == 12);
        assertEquals("政策文件汇编第10辑", rowTitle(11));
        tapListRow(0);
        until(() -> host.current() instanceof ArticleDetailActivity && host.texts().contains("来源:市政府办公室"));
        // The article screen's header shows the name of the column it was opened from.
        assertTrue(host.texts().startsWith("政策文件"));
    }

    @Test
    public void thisMonthTabKeepsOnlyThisMonthsArticlesAndPagingPastTheEndSaysSo() throws Exception {
        openPolicyColumn();
        host.click("本月");
        // The 本月 tab keeps fewer articles than one full page.
        until(() -> rows() < 10);
        assertTrue(host.texts().contains("政务服务事项清单公布"));
        assertFalse(host.texts().contains("政策文件汇编"));
        pullUp();
        until(() -> "暂无更多内容".equals(host.toast()));
    }

    @Test
    public void searchFromTheColumnFindsArticlesAndOpensThem() throws Exception {
        openPolicyColumn();
        // Tapping the search field opens the separate search screen, which carries the column
        // name.
        host.click("et_search");
        until(() -> host.current() instanceof InfoSecActivity);
        assertTrue(host.texts().startsWith("政策文件"));
        search("营商");
        until(() -> rows() == 1);
        assertEquals("关于进一步优化营商环境的若干措施", rowTitle(0));
        tapListRow(0);
        until(() -> host.current() instanceof ArticleDetailActivity && host.texts().contains("49浏览"));
    }

    @Test
    public void searchRefusesABlankQueryAndShowsNoDataWhenNothingMatches() throws Exception {
        start();
        // Launched directly with the column's extras and an empty tagImg.
        host.launch(intent(InfoSecActivity.class, "articleType", 1, "categoryId", 45, "name", "政策文件", "tagImg", ""));
        // A query of only spaces is refused with a toast.
        search("   ");
        assertEquals("请输入关键词", host.toast());
        search("汇编");
        until(() -> rows() == 10);
        search("p"); // in all twelve: a pull-up adds the second page
        until(() -> rows() == 10);
        pullUp();
        until(() -> rows() == 12);
        assertEquals("政策文件汇编第10辑", rowTitle(11)); // newest first: the oldest comes last
        search("没有这篇");
        until(() -> rows() == 0);
        assertTrue(host.texts().contains("暂无数据"));
    }

    @Test
    public void searchScreenPagesTheColumnBeforeASearchAndAsksForAWordOnceTheFieldIsCleared() throws Exception {
        start();
        host.launch(intent(InfoSecActivity.class, "articleType", 1, "categoryId", 45, "name", "政策文件", "tagImg", ""));
        // Before any search, a pull-up pages the column itself.
        pullUp();
        until(() -> rows() == 10);
        search("汇编");
        // Clearing the field means a pull-up must now ask for a keyword instead of paging.
        host.click("iv_search_delete");
        pullUp();
        until(() -> "请输入搜索关键字！".equals(host.toast()));
        // The refresh indicator must not be left spinning after the refusal.
        until(() -> !pull().isRefreshing());
    }

    // ---- the article screen ----

    @Test
    public void articleShowsItsFieldsAndTakesLikesCollectsTheirUndoAndComments() throws Exception {
        App.getInstance().otherSdkInit();
        logIn("zhangsan", "123456");
        until(() -> host.find("我市一季度经济运行稳中向好") != null);
        host.click("我市一季度经济运行稳中向好"); // in the hub's home page, column 地方动态
        // Waits until both the title and the comment count have loaded; comment_num shows 评论 until
        // the count arrives.
        until(() -> host.current() instanceof ArticleDetailActivity && text("article_detail_title").length() > 0
                && !"评论".equals(text("comment_num")));
        closeHubBelow();
        String texts = host.texts();
        // host.texts() joins the visible texts with " | ".
        assertTrue(texts, texts.startsWith("地方动态 | 写评论… | 11 |"));
        // The expected date is computed as today minus three days, so the check holds on any run
        // day.
        assertTrue(texts, texts.contains("我市一季度经济运行稳中向好 | 来源:市统计局 | " + LocalDate.now().minusDays(3) + " | 81浏览 | 赞 | 9 | 收藏 | 3"));
        WebView body = (WebView) host.find("article_detail_content");
        // The body is loaded into the WebView as data; the shadow records the last data loaded.
        assertTrue(shadowOf(body).getLastLoadData().data.contains("一季度全市经济平稳增长"));
        host.click("article_detail_thumb_up_btn");
        until(() -> "10".equals(text("article_detail_thumb_up_num")));
        host.click("collect_container");
        until(() -> "4".equals(text("collect_num")));
        // A second tap on like undoes it, bringing 10 back to 9.
        host.click("article_detail_thumb_up_btn");
        until(() -> "9".equals(text("article_detail_thumb_up_num")));
        assertEquals("取消点赞成功！", host.toast());
        host.type("et_comment_content", "数据很鼓舞人");
        host.settle(1000); // typing takes a person longer than the app's 1 s cache of the comment list
        host.click("ll_comment");
        until(() -> "数据很鼓舞人".equals(commentRow(0, "item_TextView3")));
        assertEquals("评论成功", host.toast());
        String time = commentRow(0, "tv_comment_time");
        // Allows either wording, since a few seconds may pass before the row is read.
        assertTrue(time, time.equals("刚刚") || time.matches("发表于\\d秒前"));
        String kept = server("/api/ghzl/articleDetail?articleId=403&studentId=526");
        // After the undo, the server keeps like 0 and collect 1.
        assertTrue(kept, kept.contains("\"like\":0,\"collect\":1"));
        // Eleven comments plus the new one.
        assertTrue(server("/api/course/articleComment?pageNumber=1&pageSize=10&studentId=526&articleId=403").contains("\"commentTotalNum\":12"));
    }

    @Test
    public void commentsPageOnAndAnEmptyCommentIsRefused() throws Exception {
        openArticle(403, 42, "地方动态");
        assertEquals(10, rows());
        host.click("ll_comment");
        assertEquals("请输入评论内容", host.toast());
        pullUp();
        until(() -> rows() == 11);
        // Index 10 is the first row of the second page.
        assertEquals("第1条学习体会", commentRow(10, "item_TextView3"));
        pullUp();
        until(() -> "没有更多数据了".equals(host.toast()));
        // The refused empty comment stored nothing: the total is still 11.
        assertTrue(server("/api/course/articleComment?pageNumber=1&pageSize=10&studentId=526&articleId=403").contains("\"commentTotalNum\":11"));
    }

    @Test
    public void othersCommentsCanBeLikedAndUnlikedButNotOnesOwn() throws Exception {
        openArticle(403, 42, "地方动态");
        commentView(0, "cb_comment_zan").performClick();
        until(() -> "1".equals(commentRow(0, "commen_zan_num")));
        commentView(0, "cb_comment_zan").performClick();
        until(() -> "0".equals(commentRow(0, "commen_zan_num")));
        assertEquals("取消点赞成功！", host.toast());
        commentView(1, "cb_comment_zan").performClick();
        until(() -> "1".equals(commentRow(1, "commen_zan_num")));
        String kept = server("/api/course/articleComment?pageNumber=1&pageSize=10&studentId=526&articleId=403");
        // [^}]* keeps each match inside one comment object, so each like count is checked against
        // its own id.
        assertTrue(kept, kept.contains("\"id\":9016,") && kept.matches(".*\"id\":9016,[^}]*\"ckgood_num\":0,\"commentPrise\":\"0\".*")
                && kept.matches(".*\"id\":9015,[^}]*\"ckgood_num\":1,\"commentPrise\":\"1\".*"));
        // one's own comment (on article 401) takes no like
        openArticle(401, 41, "领导讲话");
        assertEquals("要把学习成果转化为工作实效。", commentRow(0, "item_TextView3"));
        // The checkbox of one's own comment is disabled.
        assertFalse(commentView(0, "cb_comment_zan").isEnabled());
    }

    @Test
    public void relatedArticlesOpenAndHomeAndBackToTopWork() throws Exception {
        openArticle(404, 42, "地方动态");
        assertTrue(host.texts().contains("相关资讯 | 我市一季度经济运行稳中向好"));
        tapRow("我市一季度经济运行稳中向好");
        until(() -> host.texts().contains("来源:市统计局 | " + LocalDate.now().minusDays(3)));
        assertTrue(host.texts().startsWith("相关资讯"));
        ListView list = ((PullToRefreshListView) host.find("commentListView")).getRefreshableView();
        until(() -> list.getCount() > 10); // its 10 first comments come by a request of their own
        // Scrolling down to row 8 makes the back-to-top button appear.
        list.setSelection(8);
        host.settle(100);
        View top = host.find("back_to_top_iv");
        assertNotNull(top);
        top.performClick();
        host.settle(1000);
        // After a second of settling, the list is back at its first row.
        assertEquals(0, list.getFirstVisiblePosition());
        host.find("sec_home").performClick();
        // The start of the home screen is checked through the recorded next started activity.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomepageSxln.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void anArticleWithoutSourceOrThatIsGoneShowsSo() throws Exception {
        openArticle(404, 42, "地方动态");
        assertTrue(host.texts().contains("来源:未知"));
        // Article 499 does not exist; category 0 and an empty name are passed.
        openArticle(499, 0, "");
        assertEquals("暂无详情", host.toast());
        assertTrue(host.find("article_detail_no_article").isShown());
    }

    // ---- my comments ----

    @Test
    public void myCommentsListArticleAndCourseCommentsAndOpenWhatTheyAreAbout() throws Exception {
        App.getInstance().otherSdkInit();
        logIn("zhangsan", "123456");
        host.click("myself_info"); // the hub's avatar: the user centre
        host.click("我的评论");
        until(() -> host.current() instanceof CommentActivity && host.texts().contains("第三讲的案例很有启发。"));
        closeHubBelow();
        assertTrue(host.texts(), host.texts().contains("张三 | 2024-06-02 | 对资讯进行评论 | 要把学习成果转化为工作实效。 | 在青年干部培训班上的讲话 | 赞 | 3"));
        assertTrue(host.texts().contains("对课程进行评论 | 第三讲的案例很有启发。 | 党的建设概论"));
        rowView("第三讲的案例很有启发。", "click_field").performClick();
        Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeeklyOneLessonActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(101, course.getIntExtra("id", 0));
        rowView("要把学习成果转化为工作实效。", "click_field").performClick();
        // Runs pending work before polling begins.
        host.settle(0);
        until(() -> host.current() instanceof ArticleDetailActivity && host.texts().contains("在青年干部培训班上的讲话"));
        // The article screen's header shows 我的评论, the name the comments screen passed.
        assertTrue(host.texts().startsWith("我的评论"));
    }

    @Test
    public void myCommentsPageOn() throws Exception {
        // A second account whose comments fill more than one page.
        start("wangwu", "abc123");
        host.launch(CommentActivity.class);
        until(() -> rows() == 10);
        pullUp();
        until(() -> rows() == 12);
        assertEquals("图表直观，一目了然。", commentRow(11, "comment_comment"));
        assertEquals("数字政府建设图解", commentRow(11, "comment_title"));
    }

    // ---- helpers ----

    /** Does what the privacy consent does at the first start, logs in, then leaves the hub (its licence check would exit). */
    private void start(String user, String password) throws Exception {
        App.getInstance().otherSdkInit();
        logIn(user, password);
        // Finishes the hub and lets the finish run. Resetting ShadowToast keeps login toasts from
        // satisfying later toast checks.
        host.current().finish();
        host.settle(0);
        ShadowToast.reset();
    }

    private void start() throws Exception {
        start("zhangsan", "123456");
    }

    /** Ends the hub left under the screens it opened: its licence check would end the app 3 s after it showed. */
    private void closeHubBelow() {
        // The hub is the bottom entry of host.stack; it is both finished and destroyed.
        ActivityController<?> hub = host.stack.remove(0);
        hub.get().finish();
        hub.destroy();
    }

    /** The home page's 政策文件 column, started as HomepageBody starts it (column type 1, category 45). */
    private void openPolicyColumn() throws Exception {
        start();
        host.launch(intent(InfoActivity.class, "articleType", 1, "categoryId", 45, "name", "政策文件",
                "tagImg", "http://media.example/media/col7.png"));
        until(() -> rows() == 10);
    }

    /** An article, started as a list row starts it (ArticleDetailActivity.actionStart). */
    private void openArticle(int id, int category, String name) throws Exception {
        // Keeps the existing session if a screen is already open. The toast reset stops an earlier
        // screen's toast from being read as this one's.
        if (host.stack.isEmpty()) start();
        ShadowToast.reset();
        host.launch(intent(ArticleDetailActivity.class, "articleId", id, "categoryId", category, "name", name));
        // Stops waiting once the comment count has loaded and either the title has filled in or a
        // toast has appeared, which is the missing-article case.
        until(() -> !"评论".equals(text("comment_num")) && (text("article_detail_title").length() > 0 || host.toast() != null));
    }

    /** What the stand-in server answers now (no cache). */
    private String server(String pathAndQuery) throws Exception {
        // Reads the whole response body as UTF-8 each time, without any cache.
        try (InputStream in = new URL("http://api.sample.example" + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private Intent intent(Class<?> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras come as name, value pairs. Integer values are put as int and all others are cast
        // to String, so any other type throws ClassCastException.
        for (int k = 0; k < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) intent.putExtra((String) extras[k], (Integer) extras[k + 1]);
            else intent.putExtra((String) extras[k], (String) extras[k + 1]);
        }
        return intent;
    }

    private void search(String query) throws Exception {
        EditText field = (EditText) host.find("et_search");
        field.setText(query);
        // Sends the keyboard's search action, as the search key does, to the field's editor-action
        // listener.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle(100);
    }

    private void until(BooleanSupplier condition) throws Exception {
        // At most 60 checks with 100 ms settles between them, about 6 s. On failure the message
        // includes the screen's texts and toast.
        for (int k = 0; k < 60 && !condition.getAsBoolean(); k++) {
            host.settle(100);
        }
        assertTrue("not reached; the screen shows: " + host.texts() + " toast: " + host.toast(), condition.getAsBoolean());
    }

    private String text(String id) {
        View view = host.find(id);
        // Null when the view is absent; throws ClassCastException when the view is not a TextView.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** The list of the screen (a pull-to-refresh list). */
    private PullToRefreshListView pull() {
        View view = host.find("sec_lv");
        // The column and search screens use sec_lv; the article screen uses commentListView.
        return (PullToRefreshListView) (view != null ? view : host.find("commentListView"));
    }

    private ListView list() {
        return pull().getRefreshableView();
    }

    /** The rows the list shows (it takes a changed adapter only when told). */
    private int rows() {
        ListView list = list();
        // Subtracts header and footer views, such as a loading footer, from the count; with no
        // adapter the count is 0.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The list's row at position (0 = first data row), laid out on screen. */
    private View rowAt(int position) {
        ListView list = list();
        int at = position + list.getHeaderViewsCount();
        // Selecting the row and then measuring and laying out the list at once creates the row
        // view without waiting for a frame.
        list.setSelection(at);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Child indexes count from the first visible row, not from the top of the list.
        return list.getChildAt(at - list.getFirstVisiblePosition());
    }

    private String rowTitle(int position) {
        // article_name comes from the database module's R class.
        return ((TextView) rowAt(position).findViewById(com.welrarex.database.R.id.article_name)).getText().toString();
    }

    private View commentView(int position, String id) {
        View row = rowAt(position);
        // The id is looked up by name in the com.welrarex.database package.
        return row.findViewById(row.getResources().getIdentifier(id, "id", "com.welrarex.database"));
    }

    private String commentRow(int position, String id) {
        return ((TextView) commentView(position, id)).getText().toString();
    }

    /** The view with this id name in the row that shows text. */
    private View rowView(String text, String id) {
        View view = host.find(text);
        while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        return view.findViewById(view.getResources().getIdentifier(id, "id", "com.welrarex.database"));
    }

    /** Taps the row of a list that shows this text, as a finger does. */
    private void tapRow(String text) throws Exception {
        View view = host.find(text);
        while (!(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        // performItemClick calls the list's OnItemClickListener just as a tap would.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        host.settle(100);
    }

    /** Taps the list's row at position (0 = first data row). */
    private void tapListRow(int position) throws Exception {
        View row = rowAt(position);
        ListView list = list();
        int at = position + list.getHeaderViewsCount();
        list.performItemClick(row, at, list.getItemIdAtPosition(at));
        host.settle(100);
    }

    /** Scrolls the screen's list to its end and drags it up until it loads more, as a finger does. */
    private void pullUp() throws Exception {
        ListView list = list();
        PullToRefreshListView pull = pull();
        // Moves to the last data row so the list sits at its end, which is where a pull-up starts
        // loading more.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        host.settle(50);
        float x = pull.getWidth() / 2f;
        float y = pull.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        // Drags from 80% of the height upward 60 px per step for ten steps, 600 px in 120 ms: on a
        // 1000 px list, from y 800 to y 200.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, y - k * 60, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        host.settle(100);
    }
}
