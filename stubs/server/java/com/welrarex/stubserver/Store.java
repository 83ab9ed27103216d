// Stand-in for the app's server, which can't be had: its data (from seed.json) and the state requests change, with the JSON shapes the app reads.
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Seed entities keep the seed's own keys; the builders below turn them into what the app parses. */
final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final String media;
    final List<JsonObject> users, tags, categories, courses, questions, columns, articles, pushes, banners,
            myExams, classes, messages, leitais, courseStudents, comments;
    /** "kind:student:id" in the order made; kinds: cpraise, ccollect, cdownload (courses), alike, acollect (articles), qfav (questions), mlike (comments). */
    final List<String> marks = new ArrayList<>();
    /** search words and how often they were asked for */
    final Map<String, Integer> hot = new LinkedHashMap<>();
    /** "student|yyyy-MM-dd" -> {seconds online, seconds watched} */
    final Map<String, double[]> days = new HashMap<>();
    /** "student|yyyy-MM-dd|course": courses watched that day */
    final Set<String> played = new HashSet<>();
    /** student -> start of the open online session (ms) */
    final Map<Integer, Long> online = new HashMap<>();
    /** "student|course" -> learnedTimes last reported in the current play */
    final Map<String, Integer> watched = new HashMap<>();
    /** "student|course" -> when the current play began (InitializeWatchCourse, ms) */
    final Map<String, Long> playStarted = new HashMap<>();
    final Map<Integer, Integer> shares = new HashMap<>();
    /** student -> how often guess-you-like was asked for */
    final Map<Integer, Integer> likeTurns = new HashMap<>();
    /** "student|message" read */
    final Set<String> read = new HashSet<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> leitaiResults = new ArrayList<>();
    final List<Paper> papers = new ArrayList<>();
    /** uploaded avatars by file name */
    final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 20000;

    /** A test paper made for one student from an exam, a practice or a class/course/my-exam source. */
    static final class Paper {
        int id, student, target, limit, used, score;
        String kind, time;
        boolean submitted;
        List<Integer> questions;
        final Map<Integer, String> answers = new LinkedHashMap<>();
    }

    Store(JsonObject seed) {
        media = seed.get("media").getAsString();
        users = list(seed, "users");
        tags = list(seed, "tags");
        categories = list(seed, "categories");
        courses = list(seed, "courses");
        questions = list(seed, "questions");
        columns = list(seed, "columns");
        articles = list(seed, "articles");
        pushes = list(seed, "pushes");
        banners = list(seed, "banners");
        myExams = list(seed, "myExams");
        classes = list(seed, "classes");
        messages = list(seed, "messages");
        leitais = list(seed, "leitais");
        courseStudents = list(seed, "courseStudents");
        comments = list(seed, "comments");
        for (JsonElement m : seed.getAsJsonArray("marks")) {
            marks.add(m.getAsString());
        }
        JsonArray words = seed.getAsJsonArray("hotWords");
        for (int k = 0; k < words.size(); k++) {
            hot.put(words.get(k).getAsString(), words.size() - k);
        }
        for (JsonObject r : list(seed, "records")) {
            String key = i(r, "student") + "|" + day(i(r, "days"));
            days.put(key, new double[]{i(r, "online") * 60, i(r, "play") * 60});
            for (int c : ints(r, "courses")) {
                played.add(key + "|" + c);
            }
        }
    }

    int newId() {
        return nextId++;
    }

    // ---- reading the seed's JSON ----

    private static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> l = new ArrayList<>();
        if (o.has(k)) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                l.add(e.getAsInt());
            }
        }
        return l;
    }

    static JsonObject byId(List<JsonObject> l, int id) {
        for (JsonObject o : l) {
            if (i(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    // ---- building JSON ----

    /** A JSON object from name/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[k], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[k], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[k], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) kv[k], v.toString());
            }
        }
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonObject ok(String msg) {
        return obj("error_code", "0", "msg", msg);
    }

    /** A refusal; its text holds no "0", as some callers only look for that character. */
    static JsonObject fail(String msg) {
        return obj("error_code", "1", "msg", msg);
    }

    static <T> List<T> page(List<T> all, Req r, int defSize) {
        int size = r.size(defSize);
        long from = (long) (r.page() - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(TIME);
    }

    /** yyyy-MM-dd of the day that many days ago */
    static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    String img(String name) {
        return name == null ? null : media + name;
    }

    /** Today's record of a student: {seconds online, seconds watched}. */
    double[] today(int student) {
        return days.computeIfAbsent(student + "|" + day(0), k -> new double[2]);
    }

    // ---- marks (likes, collections, downloads) ----

    boolean has(String kind, int student, int id) {
        return marks.contains(kind + ":" + student + ":" + id);
    }

    /** Sets or clears a mark; false when it already was so. */
    boolean mark(String kind, int student, int id, boolean on) {
        String key = kind + ":" + student + ":" + id;
        if (!on) {
            return marks.remove(key);
        }
        if (marks.contains(key)) {
            return false;
        }
        return marks.add(key);
    }

    int count(String kind, int id) {
        int n = 0;
        for (String m : marks) {
            if (m.startsWith(kind + ":") && m.endsWith(":" + id)) {
                n++;
            }
        }
        return n;
    }

    /** Ids a student marked, newest first. */
    List<Integer> marked(String kind, int student) {
        List<Integer> ids = new ArrayList<>();
        String prefix = kind + ":" + student + ":";
        for (int k = marks.size() - 1; k >= 0; k--) {
            if (marks.get(k).startsWith(prefix)) {
                ids.add(Integer.parseInt(marks.get(k).substring(prefix.length())));
            }
        }
        return ids;
    }

    // ---- users ----

    JsonObject user(int id) {
        return byId(users, id);
    }

    String tagName(int id) {
        JsonObject t = byId(tags, id);
        return t == null ? "" : s(t, "name");
    }

    // ---- courses ----

    JsonObject course(int id) {
        return byId(courses, id);
    }

    /** The student's row for a selected course, or null. */
    JsonObject selection(int student, int course) {
        for (JsonObject r : courseStudents) {
            if (i(r, "student") == student && i(r, "course") == course) {
                return r;
            }
        }
        return null;
    }

    boolean finished(JsonObject row) {
        JsonObject c = course(i(row, "course"));
        return c != null && i(row, "learned") >= i(c, "minutes");
    }

    int selectedNum(int course) {
        int n = 0;
        for (JsonObject r : courseStudents) {
            if (i(r, "course") == course) {
                n++;
            }
        }
        return n;
    }

    /** courseBase.type: 1 video, 3 visualization, 4 rich media (three-screen) */
    static String type(JsonObject c) {
        String a = s(c, "assemble");
        return a.equals("3") || a.equals("4") ? a : "1";
    }

    JsonObject base(JsonObject c) {
        int id = i(c, "id");
        String cover = img(s(c, "img"));
        String url = img(s(c, "url"));
        return obj("id", id, "name", s(c, "name"), "course_no", "KC" + id, "type", type(c), "assemble_type", s(c, "assemble"),
                "small_img", cover, "middle_img", cover, "large_img", cover, "url", url, "media_url", url,
                "minutes", i(c, "minutes"), "intro", s(c, "intro"), "teacher_name", s(c, "teacher"), "teacher_ids", "",
                "category_id", i(c, "category"), "multi_category", 0, "level", 1, "domain", s(c, "domain"), "cycle", s(c, "cycle"),
                "tags", tagName(i(c, "tag")), "label", tagName(i(c, "tag")), "key_words", s(c, "name"),
                "collection_num", i(c, "collection") + count("ccollect", id), "ckgood_num", i(c, "ckgood") + count("cpraise", id),
                "share_num", i(c, "share") + shares.getOrDefault(id, 0), "play_num", i(c, "views"),
                "create_time", s(c, "created"), "record_time", s(c, "created"), "has_zsyd", false,
                "is_recommend", b(c, "recommend") ? "1" : "0", "is_display", "1");
    }

    JsonObject lesson(JsonObject c) {
        int id = i(c, "id");
        String url = img(s(c, "url"));
        return obj("id", id, "course_id", id, "title", s(c, "name"), "assemble_type", s(c, "assemble"),
                "created_time", s(c, "created"), "viewed_num", i(c, "views"), "download_num", i(c, "downloads") + count("cdownload", id),
                "learned_num", selectedNum(id), "video_url", url, "download_url", url, "time_scope", s(c, "scope"),
                "video_minutes", i(c, "minutes") / 60, "quiz_num", ints(c, "questions").size(), "number", 1, "seq", 1,
                "chapter_id", 0, "article_id", 0, "material_num", 0, "live_member_num", 0, "created_userid", 1, "status", "1",
                "is_free", 1, "is_live", 0, "is_scorm", 0, "is_aicc", 0, "tags", tagName(i(c, "tag")), "summary", s(c, "name"));
    }

    /** type "1" = required (必修), "0" = elective (选修) */
    JsonObject setting(JsonObject c) {
        int id = i(c, "id");
        boolean exam = b(c, "exam");
        boolean test = !ints(c, "questions").isEmpty();
        return obj("id", id, "course_id", id, "type", b(c, "required") ? "1" : "0", "period", c.get("period"),
                "credit", c.get("period"), "course_credit", i(c, "period"), "is_exam", exam ? 1 : 0, "exam_id", exam ? id : 0,
                "exam_times", 2, "is_test", test ? 1 : 0, "test_id", test ? id : 0, "is_comment", 1, "is_display", 1,
                "is_audition", 0, "is_note", 0, "is_forum", 0, "is_survey", 0, "is_notice", 0, "seq", 1, "start_time", s(c, "created"));
    }

    /** {courseBase, courseLearningSetting, courseLesson}: the course item of every list */
    JsonObject item(JsonObject c) {
        return obj("courseBase", base(c), "courseLearningSetting", setting(c), "courseLesson", lesson(c));
    }

    JsonArray items(List<JsonObject> cs) {
        JsonArray a = new JsonArray();
        cs.forEach(c -> a.add(item(c)));
        return a;
    }

    // ---- questions, comments, articles ----

    JsonObject question(int id, String targetType, int targetId) {
        JsonObject q = byId(questions, id);
        List<String> items = new ArrayList<>();
        q.getAsJsonArray("items").forEach(e -> items.add(e.getAsString()));
        JsonObject o = obj("id", id, "type", s(q, "type"), "title", s(q, "title"), "answer", s(q, "answer"),
                "analysis", s(q, "analysis"), "score", i(q, "score"), "item_num", items.size(),
                "right_item_num", s(q, "answer").length(), "right_items", s(q, "answer"), "category_id", 0, "parent_id", 0,
                "difficulty", "1", "sub_count", 0, "passed_times", 0, "finished_times", 0, "target_type", targetType,
                "target_id", targetId, "created_userid", 1, "created_time", "2024-01-15 09:00:00", "updated_time", "2024-01-15 09:00:00");
        for (int k = 0; k < items.size(); k++) {
            o.addProperty("item" + (k + 1) + "_id", items.get(k));
        }
        return o;
    }

    /** a comment as the viewer sees it (commentPrise "1" when the viewer liked it) */
    JsonObject comment(JsonObject cm, int viewer) {
        int id = i(cm, "id");
        JsonObject u = user(i(cm, "user"));
        JsonObject c = "course".equals(s(cm, "type")) ? course(i(cm, "target")) : null;
        return obj("id", id, "target_id", i(cm, "target"), "target_type", s(cm, "type"), "create_userid", i(cm, "user"),
                "student_name", s(u, "name"), "student_username", s(u, "username"), "student_head_img", img(s(u, "img")),
                "student_post", s(u, "post"), "content", s(cm, "content"), "created_time", s(cm, "time"),
                "ckgood_num", i(cm, "likes") + count("mlike", id), "commentPrise", has("mlike", viewer, id) ? "1" : "0",
                "course_name", c == null ? null : s(c, "name"));
    }

    /** comments on one target, newest first */
    List<JsonObject> commentsOn(String type, int target) {
        List<JsonObject> l = new ArrayList<>();
        for (int k = comments.size() - 1; k >= 0; k--) {
            JsonObject cm = comments.get(k);
            if (type.equals(s(cm, "type")) && i(cm, "target") == target) {
                l.add(cm);
            }
        }
        return l;
    }

    JsonObject addComment(String type, int target, int student, String content) {
        JsonObject cm = obj("id", newId(), "type", type, "target", target, "user", student, "content", content, "time", now(), "likes", 0);
        comments.add(cm);
        return cm;
    }

    /** {commentList, commentNum, commentTotalNum} for one page */
    JsonObject commentPage(String type, int target, int viewer, Req r) {
        List<JsonObject> all = commentsOn(type, target);
        JsonArray list = new JsonArray();
        page(all, r, 10).forEach(cm -> list.add(comment(cm, viewer)));
        return obj("commentList", list, "commentNum", all.size(), "commentTotalNum", all.size());
    }

    static String articleTime(JsonObject a) {
        return day(i(a, "days")) + " 09:00:00";
    }

    JsonObject articleItem(JsonObject a) {
        int id = i(a, "id");
        String columnImg = null;
        for (JsonObject col : columns) {
            if (i(col, "category") == i(a, "category")) {
                columnImg = img(s(col, "img"));
            }
        }
        return obj("id", id, "title", s(a, "title"), "img", img(s(a, "img")), "source", s(a, "source"), "browse", i(a, "browse"),
                "category_id", i(a, "category"), "article_type", s(a, "type"), "create_time", articleTime(a), "column_img", columnImg,
                "ckgood_num", i(a, "ckgood") + count("alike", id), "collection_num", i(a, "collection") + count("acollect", id));
    }

    JsonArray articleItems(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(x -> a.add(articleItem(x)));
        return a;
    }
}
