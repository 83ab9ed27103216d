// Stand-in for the app's server, which can't be had: articles, their search, likes, collections and comments, and my comments.
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.welrarex.stubserver.Store.fail;
import static com.welrarex.stubserver.Store.i;
import static com.welrarex.stubserver.Store.obj;
import static com.welrarex.stubserver.Store.ok;
import static com.welrarex.stubserver.Store.page;
import static com.welrarex.stubserver.Store.s;

final class ArticleApi {

    private ArticleApi() {
    }

    static Object handle(String path, Req r, Store s) {
        int student = r.num("studentId");
        int article = r.num("articleId");
        switch (path) {
            case "/api/ghzl/articleList":
                return info(s, page(list(s, r.num("categoryId"), r.num("type", 3)), r, 10));
            case "/api/ghzl/articleSeatch": {
                String q = r.str("queryString") == null ? "" : r.str("queryString").trim();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject a : list(s, r.num("categoryId"), 1)) {
                    if ((s(a, "title") + " " + s(a, "content")).toLowerCase().contains(q.toLowerCase())) {
                        found.add(a);
                    }
                }
                return info(s, page(found, r, 10));
            }
            case "/api/ghzl/articleDetail":
                return detail(s, student, article);
            case "/api/ghzl/ckgoodArticle": {
                int type = r.num("type");
                if (Store.byId(s.articles, article) == null || (type != 1 && type != 2)) {
                    return fail("操作失败");
                }
                return s.mark(type == 1 ? "alike" : "acollect", student, article, true) ? ok("success") : fail("您已操作过");
            }
            case "/api/courseStudent/cancelArticleStatus": {
                int type = r.num("type");
                boolean done = type == 1 ? s.mark("alike", student, article, false)
                        : type == 2 ? s.mark("acollect", student, article, false)
                        : type == 5 && s.mark("mlike", student, r.num("commentId"), false);
                return done ? ok("取消成功") : fail("操作失败");
            }
            case "/api/course/articleComment":
                return s.commentPage("article", article, student, r); // an article that is gone has none
            case "/api/courseStudent/addArticleComment": {
                String content = r.str("content");
                if (Store.byId(s.articles, article) == null || s.user(student) == null || content == null || content.trim().isEmpty()) {
                    return fail("评论失败");
                }
                s.addComment("article", article, student, content);
                return ok("success");
            }
            case "/api/courseStudent/ckgArticleComment":
                if (Store.byId(s.comments, r.num("commentId")) == null) {
                    return fail("评论不存在");
                }
                return s.mark("mlike", student, r.num("commentId"), true) ? ok("点赞成功") : fail("您已点过赞");
            case "/api/ghzl/myCommits":
                return myComments(r, s, student);
            case "/api/ghzl/aboutArticle": {
                JsonObject c = s.course(r.num("courseId"));
                List<JsonObject> about = new ArrayList<>();
                for (JsonObject a : list(s, 0, 1)) {
                    if (c != null && i(a, "tag") == i(c, "tag")) {
                        about.add(a);
                    }
                }
                return obj("error_code", "0", "msg", "success", "data", obj("aboutArticles", s.articleItems(about)));
            }
            default:
                return null;
        }
    }

    /** the articles of a category (0: all), newest first */
    static List<JsonObject> inCategory(Store s, int category) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : s.articles) {
            if (category == 0 || i(a, "category") == category) {
                l.add(a);
            }
        }
        l.sort((a, b) -> i(a, "days") - i(b, "days"));
        return l;
    }

    /** type 1 newest first, 2 this month's, 3 all in their order */
    private static List<JsonObject> list(Store s, int category, int type) {
        List<JsonObject> l = inCategory(s, category);
        if (type == 2) {
            String month = LocalDate.now().toString().substring(0, 7);
            l.removeIf(a -> !Store.articleTime(a).startsWith(month));
        } else if (type == 3) {
            l.sort((a, b) -> i(a, "id") - i(b, "id"));
        }
        return l;
    }

    private static JsonObject info(Store s, List<JsonObject> articles) {
        return obj("error_code", "0", "msg", "success", "data", obj("articleList", s.articleItems(articles)));
    }

    private static JsonObject detail(Store s, int student, int id) {
        JsonObject a = Store.byId(s.articles, id);
        if (a == null) {
            return obj("error_code", "1", "msg", "文章不存在", "data", obj("like", 0, "collect", 0, "aboutArticles", new JsonArray()));
        }
        a.addProperty("browse", i(a, "browse") + 1);
        List<JsonObject> about = new ArrayList<>();
        for (JsonObject o : inCategory(s, i(a, "category"))) {
            if (o != a && about.size() < 3) {
                about.add(o);
            }
        }
        JsonObject article = s.articleItem(a);
        article.addProperty("content", s(a, "content"));
        return obj("error_code", "0", "msg", "success", "data", obj("article", article,
                "like", s.has("alike", student, id) ? 1 : 0, "collect", s.has("acollect", student, id) ? 1 : 0,
                "aboutArticles", s.articleItems(about)));
    }

    /** the student's comments on courses and articles, newest first, each with what it is about */
    private static JsonObject myComments(Req r, Store s, int student) {
        List<JsonObject> mine = new ArrayList<>();
        for (int k = s.comments.size() - 1; k >= 0; k--) {
            JsonObject cm = s.comments.get(k);
            if (i(cm, "user") == student && !"clazz".equals(s(cm, "type"))) {
                mine.add(cm);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject cm : page(mine, r, 10)) {
            JsonObject item = obj("comment", s.comment(cm, student), "ckGoodNum", i(cm, "likes") + s.count("mlike", i(cm, "id")));
            if ("article".equals(s(cm, "type")) && Store.byId(s.articles, i(cm, "target")) != null) {
                item.add("article", s.articleItem(Store.byId(s.articles, i(cm, "target"))));
            } else if (s.course(i(cm, "target")) != null) {
                item.add("courseBase", s.base(s.course(i(cm, "target"))));
            }
            list.add(item);
        }
        return obj("error_code", "0", "msg", "success", "data", obj("myCommentList", list));
    }
}
