// Stand-in for the app's server, which can't be had: catalogue, home page, search, course detail and learning, my courses, collections.
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.welrarex.stubserver.Store.b;
import static com.welrarex.stubserver.Store.fail;
import static com.welrarex.stubserver.Store.i;
import static com.welrarex.stubserver.Store.ints;
import static com.welrarex.stubserver.Store.obj;
import static com.welrarex.stubserver.Store.ok;
import static com.welrarex.stubserver.Store.page;
import static com.welrarex.stubserver.Store.s;

final class CourseApi {

    private CourseApi() {
    }

    static Object handle(String path, Req r, Store s) {
        int student = r.num("studentId");
        int course = r.num("courseId");
        switch (path) {
            case "/api/course/courseCategoryList":
                return categories(s);
            case "/api/course/filterCourse":
                return obj("courseList", s.items(page(sorted(s, r.num("best")), r, 10)));
            case "/api/course/courseListByCategoryId": {
                List<JsonObject> in = new ArrayList<>();
                for (JsonObject c : s.courses) {
                    if (inCategory(s, c, r.num("categoryId"))) {
                        in.add(c);
                    }
                }
                return obj("courseList", s.items(page(in, r, 10)));
            }
            case "/api/course/getBanners":
                return banners(s, r.num("type", 1));
            case "/api/ghzl/categoryColumn": {
                JsonArray cols = new JsonArray();
                s.columns.forEach(col -> cols.add(column(s, col)));
                return obj("error_code", "0", "msg", "success", "data", obj("categoryColums", cols));
            }
            case "/api/ghzl/guessYouLike": {
                List<JsonObject> like = guess(s, student);
                int turn = s.likeTurns.merge(student, 1, Integer::sum) - 1; // each refresh shows the next four
                List<JsonObject> shown = new ArrayList<>();
                for (int k = 0; k < Math.min(4, like.size()); k++) {
                    shown.add(like.get((turn * 4 + k) % like.size()));
                }
                return obj("error_code", "0", "msg", "success", "data", obj("likeCourseBases", s.items(shown)));
            }
            case "/api/ghzl/guessYouLikeList": {
                List<JsonObject> shown = page(guess(s, student), r, 10);
                return obj("error_code", "0", "msg", "success",
                        "data", obj("guessLikeCourses", shown.isEmpty() && r.page() > 1 ? null : s.items(shown)));
            }
            case "/api/ghzl/topBottom":
                return topBottom(s);
            case "/api/ghzl/pushList":
                return pushList(r, s);
            case "/api/ghzl/pushDetail": {
                JsonObject p = Store.byId(s.pushes, r.num("pushId"));
                return p == null ? fail("专题不存在") : obj("error_code", "0", "msg", "success", "data", obj("pushVO", pushVO(s, p)));
            }
            case "/api/course/toSearchCourse": {
                List<Map.Entry<String, Integer>> words = new ArrayList<>(s.hot.entrySet());
                words.sort((a, b) -> b.getValue() - a.getValue());
                JsonArray hot = new JsonArray();
                words.stream().limit(8).forEach(e -> hot.add(e.getKey()));
                return obj("hotlist", hot);
            }
            case "/api/course/searchCourse":
                return search(r, s);
            case "/api/course/getCourseInfo":
                return detail(s, student, r.num("id"));
            case "/api/course/courseComment":
                return s.course(r.num("id")) == null ? fail("课程不存在") : s.commentPage("course", r.num("id"), student, r);
            case "/api/courseStudent/courseComment": {
                String content = r.str("content");
                if (s.course(course) == null || s.user(student) == null || content == null || content.trim().isEmpty()) {
                    return fail("评论失败");
                }
                s.addComment("course", course, student, content);
                return ok("success");
            }
            case "/api/courseStudent/selectedCourse":
                if (s.course(course) == null) {
                    return fail("课程不存在");
                }
                if (s.selection(student, course) != null) {
                    return fail("您已选过该课程");
                }
                s.courseStudents.add(obj("id", s.newId(), "student", student, "course", course, "learned", 0, "time", Store.now()));
                return ok("选课成功");
            case "/api/courseStudent/operateCourse":
                return operate(r, s, student, course);
            case "/api/courseStudent/cancelStatus": {
                int type = r.num("type");
                boolean done = type == 2 ? s.mark("cpraise", student, course, false)
                        : type == 3 ? s.mark("ccollect", student, course, false)
                        : type == 5 && s.mark("mlike", student, r.num("commentId"), false);
                return done ? ok("取消成功") : fail("操作失败");
            }
            case "/api/courseStudent/ckgComment":
                if (Store.byId(s.comments, r.num("commentId")) == null) {
                    return fail("评论不存在");
                }
                return s.mark("mlike", student, r.num("commentId"), true) ? ok("点赞成功") : fail("您已点过赞");
            case "/api/courseStudent/delMyCourse":
                return unselect(r, s, student);
            case "/api/courseStudent/InitializeWatchCourse":
                if (s.course(course) == null) {
                    return fail("课程不存在");
                }
                s.watched.put(student + "|" + course, 0);
                s.playStarted.put(student + "|" + course, System.currentTimeMillis());
                s.played.add(student + "|" + Store.day(0) + "|" + course);
                return ok("success");
            case "/api/courseStudent/watchCourse":
                return watch(r, s, student, course);
            case "/api/courseStudent/getStatus":
                return status(s, student, course, new JsonObject());
            case "/api/courseStudent/getCourseCount":
                return courseCount(s, student);
            case "/api/courseStudent/myCourse":
                return myCourses(r, s, student);
            case "/api/courseStudent/collectionCourse":
                return collections(r, s, student);
            case "/api/courseStudent/delCollectionCourse": {
                String kind = r.num("type") == 1 ? "cdownload" : "ccollect";
                r.ids("courseIds").forEach(id -> s.mark(kind, student, id, false));
                return ok("success");
            }
            case "/api/courseStudent/delCollection": {
                int type = r.num("type");
                String kind = type == 1 ? "ccollect" : type == 2 ? "acollect" : "qfav";
                r.ids("ids").forEach(id -> s.mark(kind, student, id, false));
                return ok("success");
            }
            case "/api/question/savaQuestionFavorite":
                if (Store.byId(s.questions, r.num("questionId")) == null) {
                    return fail("题目不存在");
                }
                return s.mark("qfav", student, r.num("questionId"), true) ? ok("收藏成功") : fail("您已收藏过该题");
            case "/api/question/cancleQuestionFavarite":
                return s.mark("qfav", student, r.num("questionId"), false) ? ok("取消收藏成功") : fail("您未收藏该题");
            default:
                return null;
        }
    }

    private static JsonObject categories(Store s) {
        JsonArray list = new JsonArray();
        for (JsonObject cat : s.categories) {
            JsonArray second = new JsonArray();
            for (com.google.gson.JsonElement e : cat.getAsJsonArray("children")) {
                JsonObject ch = e.getAsJsonObject();
                second.add(obj("secondId", i(ch, "id"), "secondName", s(ch, "name"), "secondCourseCount", countIn(s, i(ch, "id"))));
            }
            list.add(obj("id", i(cat, "id"), "name", s(cat, "name"), "course_count", countIn(s, i(cat, "id")),
                    "mun", second.size(), "secodeArray", second));
        }
        return obj("courseCategoryList", list);
    }

    private static int countIn(Store s, int category) {
        int n = 0;
        for (JsonObject c : s.courses) {
            if (inCategory(s, c, category)) {
                n++;
            }
        }
        return n;
    }

    /** the course's own category, or the top category holding it */
    private static boolean inCategory(Store s, JsonObject c, int category) {
        if (i(c, "category") == category) {
            return true;
        }
        JsonObject top = Store.byId(s.categories, category);
        for (com.google.gson.JsonElement e : top == null ? new JsonArray() : top.getAsJsonArray("children")) {
            if (i(e.getAsJsonObject(), "id") == i(c, "category")) {
                return true;
            }
        }
        return false;
    }

    /** best: 0 newest, 1 best rated (most likes), 2 recommended first, then most viewed */
    private static List<JsonObject> sorted(Store s, int best) {
        List<JsonObject> l = new ArrayList<>(s.courses);
        if (best == 1) {
            l.sort(Comparator.comparingInt((JsonObject c) -> -(i(c, "ckgood") + s.count("cpraise", i(c, "id")))));
        } else if (best == 2) {
            l.sort(Comparator.comparingInt((JsonObject c) -> b(c, "recommend") ? 0 : 1).thenComparingInt(c -> -i(c, "views")));
        } else {
            l.sort((a, c) -> s(c, "created").compareTo(s(a, "created")));
        }
        return l;
    }

    private static JsonObject banners(Store s, int type) {
        JsonArray list = new JsonArray();
        for (JsonObject bn : s.banners) {
            if (i(bn, "type") != type) {
                continue;
            }
            boolean isCourse = "course".equals(s(bn, "target"));
            JsonObject target = isCourse ? s.course(i(bn, "targetId")) : Store.byId(s.articles, i(bn, "targetId"));
            String title = target == null ? "" : s(target, isCourse ? "name" : "title");
            list.add(obj("id", i(bn, "id"), "img_url", s.img(s(bn, "img")), "img_path", title, "img_name", title,
                    "target_type", s(bn, "target"), "target_id", i(bn, "targetId"),
                    "assemble_type", isCourse && target != null ? s(target, "assemble") : "", "sort_seq", i(bn, "id")));
        }
        return obj("error_code", "0", "msg", "success", "bannerImages", list);
    }

    private static JsonObject column(Store s, JsonObject col) {
        return obj("id", i(col, "id"), "seq", i(col, "seq"), "type", i(col, "type"), "category_id", i(col, "category"),
                "name", s(col, "name"), "img", s.img(s(col, "img")));
    }

    /** courses the student has not selected: those of the student's tags first, then the most viewed */
    private static List<JsonObject> guess(Store s, int student) {
        JsonObject u = s.user(student);
        List<Integer> tags = u == null ? new ArrayList<>() : ints(u, "tags");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.courses) {
            if (s.selection(student, i(c, "id")) == null) {
                l.add(c);
            }
        }
        l.sort(Comparator.comparingInt((JsonObject c) -> tags.contains(i(c, "tag")) ? 0 : 1).thenComparingInt(c -> -i(c, "views")));
        return l;
    }

    /** one section per column: [0] 精品 courses, [1] 专题 pushes, then the articles of each column's category */
    private static JsonObject topBottom(Store s) {
        JsonArray result = new JsonArray();
        for (JsonObject col : s.columns) {
            List<JsonObject> courses = new ArrayList<>();
            List<JsonObject> arts = new ArrayList<>();
            JsonArray pushList = new JsonArray();
            if (i(col, "seq") == 1) {
                for (JsonObject c : sorted(s, 1)) {
                    if (b(c, "recommend") && courses.size() < 4) {
                        courses.add(c);
                    }
                }
            } else if (i(col, "seq") == 2) {
                s.pushes.forEach(p -> pushList.add(push(s, p)));
            } else {
                arts = ArticleApi.inCategory(s, i(col, "category"));
                arts = arts.subList(0, Math.min(4, arts.size()));
            }
            result.add(obj("titile", column(s, col), "courselist", s.items(courses), "pushList", pushList,
                    "articlelist", s.articleItems(arts)));
        }
        return obj("error_code", "0", "msg", "success", "data", obj("resultList", result));
    }

    private static JsonObject push(Store s, JsonObject p) {
        StringBuilder ids = new StringBuilder();
        for (int id : ints(p, "courses")) {
            ids.append(ids.length() == 0 ? "" : ",").append(id);
        }
        return obj("id", i(p, "id"), "name", s(p, "name"), "intro", s(p, "intro"), "img", s.img(s(p, "img")), "type", i(p, "type"),
                "course_ids", ids.toString(), "begin_time", s(p, "begin"), "end_time", s(p, "end"));
    }

    private static JsonObject pushVO(Store s, JsonObject p) {
        List<JsonObject> courses = new ArrayList<>();
        for (int id : ints(p, "courses")) {
            if (s.course(id) != null) {
                courses.add(s.course(id));
            }
        }
        return obj("push", push(s, p), "courses", s.items(courses));
    }

    /** every push in data.pushList; with pageNumber also data.pushVO, the push of that page (one a page) */
    private static JsonObject pushList(Req r, Store s) {
        JsonArray list = new JsonArray();
        s.pushes.forEach(p -> list.add(push(s, p)));
        JsonObject data = obj("pushList", list);
        int n = r.page();
        if (r.str("pageNumber") != null && n <= s.pushes.size()) {
            data.add("pushVO", pushVO(s, s.pushes.get(n - 1)));
        }
        return obj("error_code", "0", "msg", "success", "data", data);
    }

    /** name, teacher, tag or intro containing the words; a raw [] when nothing is found */
    private static Object search(Req r, Store s) {
        String q = r.str("queryString") == null ? "" : r.str("queryString").trim();
        if (r.page() == 1 && !q.isEmpty()) {
            s.hot.merge(q, 1, Integer::sum);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : s.courses) {
            String text = (s(c, "name") + " " + s(c, "teacher") + " " + s.tagName(i(c, "tag")) + " " + s(c, "intro")).toLowerCase();
            if (text.contains(q.toLowerCase())) {
                found.add(c);
            }
        }
        return s.items(page(found, r, 10));
    }

    private static JsonObject detail(Store s, int student, int id) {
        JsonObject c = s.course(id);
        if (c == null) {
            return fail("课程不存在");
        }
        c.addProperty("views", i(c, "views") + 1);
        JsonObject row = s.selection(student, id);
        List<JsonObject> about = new ArrayList<>();
        for (JsonObject o : s.courses) {
            if (o != c && about.size() < 4 && (i(o, "category") == i(c, "category") || i(o, "tag") == i(c, "tag"))) {
                about.add(o);
            }
        }
        JsonArray qs = new JsonArray();
        ints(c, "questions").forEach(q -> qs.add(s.question(q, "course", id)));
        JsonObject out = obj("courseBase", s.base(c), "courseLesson", s.lesson(c), "courseLearningSetting", s.setting(c),
                "courseStudent", row == null ? null : studentRow(s, row), "courseSelectedNum", s.selectedNum(id),
                "aboutCourses", s.items(about), "questionList", qs.isEmpty() ? null : qs);
        return status(s, student, id, out);
    }

    /** the flags of a course for a student: "0" off, "1" on */
    private static JsonObject status(Store s, int student, int course, JsonObject out) {
        out.addProperty("selected", s.selection(student, course) != null ? "1" : "0");
        out.addProperty("collection", s.has("ccollect", student, course) ? "1" : "0");
        out.addProperty("praise", s.has("cpraise", student, course) ? "1" : "0");
        out.addProperty("download", s.has("cdownload", student, course) ? "1" : "0");
        return out;
    }

    private static JsonObject studentRow(Store s, JsonObject row) {
        Store.Paper best = ExamApi.best(s, i(row, "student"), "course", i(row, "course"));
        return obj("id", i(row, "id"), "student_id", i(row, "student"), "course_id", i(row, "course"), "learned_hour", i(row, "learned"),
                "learned_status", s.finished(row) ? 1 : 0, "is_passed", best != null && best.score >= 60 ? 1 : 0,
                "score", best == null ? 0 : best.score, "create_time", s(row, "time"), "course_type", b(s.course(i(row, "course")), "required") ? "1" : "0",
                "target_id", i(row, "course"), "target_type", "course", "is_visible", 1, "locked", 0, "note_num", 0);
    }

    /** type 1 download, 2 praise, 3 collect, 4 share */
    private static JsonObject operate(Req r, Store s, int student, int course) {
        if (s.course(course) == null) {
            return fail("课程不存在");
        }
        switch (r.num("type")) {
            case 1:
                s.mark("cdownload", student, course, true);
                return ok("success");
            case 2:
                return s.mark("cpraise", student, course, true) ? ok("点赞成功") : fail("您已点过赞");
            case 3:
                return s.mark("ccollect", student, course, true) ? ok("收藏成功") : fail("您已收藏过该课程");
            case 4:
                s.shares.merge(course, 1, Integer::sum);
                return ok("分享成功");
            default:
                return fail("操作类型错误");
        }
    }

    /** drops the student's selections; a required course stays */
    private static JsonObject unselect(Req r, Store s, int student) {
        boolean refused = false;
        for (int id : r.ids("courseStudent_ids")) {
            JsonObject row = Store.byId(s.courseStudents, id);
            if (row == null || i(row, "student") != student) {
                continue;
            }
            if (b(s.course(i(row, "course")), "required")) {
                refused = true;
            } else {
                s.courseStudents.remove(row);
            }
        }
        return refused ? fail("必修课不能退选") : ok("success");
    }

    /**
     * learnedTimes counts the seconds since the play started (reset by InitializeWatchCourse); the growth since the
     * last report is today's watch time. learnedLocation (seconds) moves the resume point, without it the growth does.
     * Without a play begun, or counting more seconds than have passed since it began, a report adds no watch time.
     */
    private static Object watch(Req r, Store s, int student, int course) {
        JsonObject c = s.course(course);
        if (c == null) {
            return fail("课程不存在");
        }
        String key = student + "|" + course;
        int times = Math.max(0, r.num("learnedTimes"));
        int last = s.watched.getOrDefault(key, 0);
        Long began = s.playStarted.get(key);
        boolean inPlay = began != null && times <= (System.currentTimeMillis() - began) / 1000 + 2;
        int grown = !inPlay ? 0 : times >= last ? times - last : times;
        if (inPlay) {
            s.watched.put(key, times);
            s.played.add(student + "|" + Store.day(0) + "|" + course);
        }
        s.today(student)[1] += grown;
        JsonObject row = s.selection(student, course);
        if (row != null) {
            int learned = i(row, "learned");
            learned = r.str("learnedLocation") != null ? Math.max(learned, r.num("learnedLocation")) : learned + grown;
            row.addProperty("learned", Math.min(learned, i(c, "minutes")));
        }
        return "{}";
    }

    private static JsonObject courseCount(Store s, int student) {
        int[] n = new int[4]; // unfinished required, unfinished elective, finished required, finished elective
        for (JsonObject row : s.courseStudents) {
            if (i(row, "student") == student) {
                n[(s.finished(row) ? 2 : 0) + (b(s.course(i(row, "course")), "required") ? 0 : 1)]++;
            }
        }
        return obj("unFinishedBi", String.valueOf(n[0]), "unFinishedXuan", String.valueOf(n[1]),
                "finishedBi", String.valueOf(n[2]), "finishedXuan", String.valueOf(n[3]));
    }

    private static JsonArray myCourses(Req r, Store s, int student) {
        boolean finished = r.num("is_finished") == 1;
        boolean required = r.num("is_required") == 1;
        List<JsonObject> rows = new ArrayList<>();
        for (int k = s.courseStudents.size() - 1; k >= 0; k--) {
            JsonObject row = s.courseStudents.get(k);
            if (i(row, "student") == student && s.finished(row) == finished && b(s.course(i(row, "course")), "required") == required) {
                rows.add(row);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : page(rows, r, 6)) {
            JsonObject c = s.course(i(row, "course"));
            JsonObject item = s.item(c);
            item.add("courseStudent", studentRow(s, row));
            item.addProperty("requiredCourse", required);
            item.addProperty("download", s.has("cdownload", student, i(c, "id")) ? "1" : "0");
            item.addProperty("times", ExamApi.attempts(s, student, "course", i(c, "id")));
            list.add(item);
        }
        return list;
    }

    /** type 1 courses, 2 articles, 3 questions the student collected, newest first; past the last page the list is left out */
    private static Object collections(Req r, Store s, int student) {
        int type = r.num("type");
        if (type == 3 && r.size(10) == 6) { // the first version's list (MyCollect): type 3 = collected courses, a bare array
            List<JsonObject> courses = new ArrayList<>();
            s.marked("ccollect", student).stream().map(s::course).filter(c -> c != null).forEach(courses::add);
            return s.items(page(courses, r, 6));
        }
        String kind = type == 1 ? "ccollect" : type == 2 ? "acollect" : "qfav";
        List<Integer> ids = page(s.marked(kind, student), r, 10);
        JsonArray list = new JsonArray();
        for (int id : ids) {
            if (type == 1 && s.course(id) != null) {
                list.add(s.item(s.course(id)));
            } else if (type == 2 && Store.byId(s.articles, id) != null) {
                list.add(s.articleItem(Store.byId(s.articles, id)));
            } else if (type == 3 && Store.byId(s.questions, id) != null) {
                list.add(s.question(id, "course", 0));
            }
        }
        String name = type == 1 ? "courseList" : type == 2 ? "articleList" : "questionList";
        return obj("error_code", "0", "msg", "success", "data", obj(name, list.isEmpty() && r.page() > 1 ? null : list));
    }
}
