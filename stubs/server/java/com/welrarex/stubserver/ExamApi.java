// Stand-in for the app's server, which can't be had: classes, exams and practice papers, answers, scores, my exams and the LeiTai contests.
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.welrarex.stubserver.Store.fail;
import static com.welrarex.stubserver.Store.i;
import static com.welrarex.stubserver.Store.ints;
import static com.welrarex.stubserver.Store.obj;
import static com.welrarex.stubserver.Store.ok;
import static com.welrarex.stubserver.Store.page;
import static com.welrarex.stubserver.Store.s;

/**
 * Paper kinds: "course", "clazz", "myExam" are exams (two attempts each), "courseTest", "clazzTest", "myExamTest"
 * practices. A paper not yet submitted is handed out again, with its answers, until it is submitted.
 */
final class ExamApi {

    /** a course's exam and practice time, in seconds */
    private static final int COURSE_LIMIT = 1800;

    private ExamApi() {
    }

    static Object handle(String path, Req r, Store s) {
        int student = r.num("studentId");
        int clazz = r.num("classId");
        switch (path) {
            case "/api/clazz/myClazz": {
                JsonArray list = new JsonArray();
                for (JsonObject c : s.classes) {
                    if (member(c, student)) {
                        list.add(obj("error_code", "0", "msg", "success", "studentNum", ints(c, "students").size(), "clazz", clazz(s, c)));
                    }
                }
                return list.isEmpty() ? arr(fail("您还没有加入任何班级")) : list;
            }
            case "/api/clazz/myClazzCourse": {
                JsonObject c = Store.byId(s.classes, clazz);
                List<JsonObject> courses = new ArrayList<>();
                for (int id : c != null && member(c, student) ? ints(c, "courses") : new ArrayList<Integer>()) {
                    courses.add(s.course(id));
                }
                courses = page(courses, r, 5);
                return courses.isEmpty() ? fail("暂无课程") : s.items(courses);
            }
            case "/api/clazz/myClazzBook": {
                JsonObject c = Store.byId(s.classes, clazz);
                List<JsonObject> mates = new ArrayList<>();
                for (int id : c != null && member(c, student) ? ints(c, "students") : new ArrayList<Integer>()) {
                    if (id != student && s.user(id) != null) {
                        mates.add(s.user(id));
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonObject u : page(mates, r, 10)) {
                    list.add(obj("company", s(u, "company"), "student", obj("id", i(u, "id"), "name", s(u, "name"),
                            "mobile", s(u, "mobile"), "email", s(u, "email"), "little_img", s.img(s(u, "img")))));
                }
                return list;
            }
            case "/api/clazz/myClazzComment": {
                JsonArray list = new JsonArray();
                page(s.commentsOn("clazz", clazz), r, 10).forEach(cm -> list.add(s.comment(cm, student)));
                return obj("commentList", list.isEmpty() && r.page() > 1 ? null : list);
            }
            case "/api/clazz/myClazzAddComment": {
                JsonObject c = Store.byId(s.classes, clazz);
                String content = r.str("content");
                if (c == null || !member(c, student) || content == null || content.trim().isEmpty()) {
                    return fail("发送失败");
                }
                s.addComment("clazz", clazz, student, content);
                return ok("success");
            }
            case "/api/clazz/myClazzExam": {
                JsonObject c = Store.byId(s.classes, clazz);
                if (c == null || !member(c, student)) {
                    return fail("您不是该班学员");
                }
                if (!"1".equals(s(c, "requireExam"))) {
                    return fail("暂无考试");
                }
                Store.Paper best = best(s, student, "clazz", clazz);
                return obj("error_code", "0", "msg", "success", "examedTimes", attempts(s, student, "clazz", clazz),
                        "totalScore", String.valueOf(best == null ? 0 : best.score), "clazz", clazz(s, c));
            }
            case "/api/clazz/toClazzTest":
                return paper(s, student, "clazzTest", clazz);
            case "/api/clazz/toClazzExam":
                return paper(s, student, "clazz", clazz);
            case "/api/clazz/clazzScore":
                return result(latest(s, student, "clazz", clazz));
            case "/api/course/exam/buildTest":
                return paper(s, student, "courseTest", r.num("courseId"));
            case "/api/course/exam/buildExam":
                return paper(s, student, "course", r.num("courseId"));
            case "/api/course/exam/examScore":
                return result(latest(s, student, "course", r.num("courseId")));
            case "/api/course/exam/examInfo":
                return examInfo(s, student, r.num("courseId"));
            case "/api/myExam/myExam": {
                JsonArray list = new JsonArray();
                for (JsonObject e : s.myExams) {
                    list.add(obj("id", i(e, "id"), "name", s(e, "name"), "description", s(e, "description"), "end_time", s(e, "end"),
                            "img_path", s.img(s(e, "img")), "is_test", s(e, "isTest"),
                            "creator_userid", attempts(s, student, "myExam", i(e, "id"))));
                }
                return obj("myExam", list);
            }
            case "/api/myExam/beginMyExamTest":
                return paper(s, student, "myExamTest", r.num("myexamId"));
            case "/api/myExam/beginMyExam":
                return paper(s, student, "myExam", r.num("myexamId"));
            case "/api/myExam/myExamScore":
                return result(latest(s, student, "myExam", r.num("myexamId")));
            case "/api/submitAnswer/submitSingleAnswer": {
                Store.Paper p = open(s, student, r.num("testpaperId"));
                int q = r.num("questionId");
                if (p == null || !p.questions.contains(q)) {
                    return fail("试卷不存在或已交卷");
                }
                p.answers.put(q, letters(r.str("myAnswer")));
                return ok("success");
            }
            case "/api/submitAnswer/savePaper": {
                Store.Paper p = open(s, student, r.num("testpaperId"));
                if (p == null) {
                    return fail("试卷不存在或已交卷");
                }
                p.used += Math.max(0, r.num("usedTime")); // the app sends the time of this sitting
                return ok("success");
            }
            case "/api/submitAnswer/submitPaper":
                return submit(r, s, student);
            case "/api/paperResult/testPaper": {
                Store.Paper p = null;
                for (Store.Paper x : s.papers) {
                    p = x.id == r.num("testpaperId") ? x : p;
                }
                return p == null ? obj("testPaper", fail("试卷不存在")) : paperJson(s, p);
            }
            case "/api/leiTai/leitaiList": {
                JsonArray list = new JsonArray();
                for (JsonObject l : s.leitais) {
                    list.add(obj("joinCount", ranking(s, i(l, "id")).size(),
                            "join_flag", mine(s, student, i(l, "id")) == null ? 0 : 1, "leiTai", leiTai(s, l, false)));
                }
                return list;
            }
            case "/api/leiTai/enterLeitai":
            case "/api/leiTai/buildLeiTai": {
                JsonObject l = Store.byId(s.leitais, r.num("leitaiId"));
                if (l == null) {
                    return obj("error_code", 1, "msg", "擂台不存在");
                }
                return obj("error_code", 0, "msg", "success", "leiTai", leiTai(s, l, path.endsWith("buildLeiTai")));
            }
            case "/api/leiTai/leitaiSubmit":
                return leitaiSubmit(r, s, student);
            case "/api/leiTai/leiRank":
                return leiRank(s, student, r.num("leitaiId"));
            default:
                return null;
        }
    }

    private static JsonArray arr(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static boolean member(JsonObject clazz, int student) {
        return ints(clazz, "students").contains(student);
    }

    private static JsonObject clazz(Store s, JsonObject c) {
        return obj("id", i(c, "id"), "name", s(c, "name"), "description", s(c, "description"), "end_time", s(c, "end"),
                "img_path", s.img(s(c, "img")), "year", s(c, "year"), "require_test", s(c, "requireTest"), "require_exam", s(c, "requireExam"));
    }

    /** the submitted exam papers of a student on one source, oldest first */
    private static List<Store.Paper> submitted(Store s, int student, String kind, int target) {
        List<Store.Paper> l = new ArrayList<>();
        for (Store.Paper p : s.papers) {
            if (p.student == student && p.kind.equals(kind) && p.target == target && p.submitted) {
                l.add(p);
            }
        }
        return l;
    }

    static int attempts(Store s, int student, String kind, int target) {
        return submitted(s, student, kind, target).size();
    }

    static Store.Paper best(Store s, int student, String kind, int target) {
        return submitted(s, student, kind, target).stream().max(Comparator.comparingInt(p -> p.score)).orElse(null);
    }

    private static Store.Paper latest(Store s, int student, String kind, int target) {
        List<Store.Paper> l = submitted(s, student, kind, target);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** a paper of the student not yet submitted */
    private static Store.Paper open(Store s, int student, int id) {
        for (Store.Paper p : s.papers) {
            if (p.id == id && p.student == student && !p.submitted) {
                return p;
            }
        }
        return null;
    }

    /** "C,a" -> "AC": the chosen letters, sorted */
    private static String letters(String answer) {
        return (answer == null ? "" : answer.toUpperCase()).chars().filter(ch -> ch >= 'A' && ch <= 'J').distinct().sorted()
                .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
    }

    /** hands out the open paper of the student for this source, or makes one from the source's questions */
    private static JsonObject paper(Store s, int student, String kind, int target) {
        for (Store.Paper p : s.papers) {
            if (p.student == student && p.kind.equals(kind) && p.target == target && !p.submitted) {
                return paperJson(s, p);
            }
        }
        List<Integer> questions = new ArrayList<>();
        int limit = COURSE_LIMIT;
        String refused = null;
        if (kind.startsWith("course")) {
            JsonObject c = s.course(target);
            if (c != null && (kind.equals("courseTest") || Store.b(c, "exam"))) {
                questions = ints(c, "questions");
            }
            if (c != null && kind.equals("course") && s.selection(student, target) == null) {
                refused = "请先选课";
            }
        } else if (kind.startsWith("clazz")) {
            JsonObject c = Store.byId(s.classes, target);
            if (c != null && member(c, student) && "1".equals(s(c, kind.equals("clazz") ? "requireExam" : "requireTest"))) {
                questions = ints(c, "questions");
                limit = i(c, "limit");
            }
        } else {
            JsonObject e = Store.byId(s.myExams, target);
            if (e != null && (kind.equals("myExamTest") || "1".equals(s(e, "isTest")))) {
                questions = ints(e, "questions");
                limit = i(e, "limit");
            }
        }
        if (questions.isEmpty()) {
            refused = "暂无考试";
        } else if (!kind.endsWith("Test") && attempts(s, student, kind, target) >= 2) {
            refused = "您的考试次数已用完！";
        }
        if (refused != null) {
            JsonObject none = fail(refused);
            none.add("questionAbout", obj("questions", obj("msg", refused, "question", new JsonArray(), "answered", new JsonArray())));
            return obj("testPaper", none);
        }
        Store.Paper p = new Store.Paper();
        p.id = s.newId();
        p.student = student;
        p.kind = kind;
        p.target = target;
        p.limit = limit;
        p.questions = questions;
        p.time = Store.now();
        s.papers.add(p);
        return paperJson(s, p);
    }

    /** ClassExamInfoBase: {testPaper: {..., questionAbout: {questions: {question: [...], answered: [...]}}}} */
    private static JsonObject paperJson(Store s, Store.Paper p) {
        String targetType = p.kind.startsWith("course") ? "course" : p.kind.startsWith("clazz") ? "clazz" : "myExam";
        JsonArray question = new JsonArray();
        JsonArray answered = new JsonArray();
        for (int q : p.questions) {
            question.add(s.question(q, targetType, p.target));
            if (p.answers.containsKey(q)) {
                answered.add(obj("question_id", q, "answer", p.answers.get(q)));
            }
        }
        return obj("testPaper", obj("testpaper_id", p.id, "limited_time", p.limit, "used_time", p.used,
                "answeredNum", answered.size(), "error_code", "0", "msg", "success",
                "score", p.submitted ? p.score : null,
                "questionAbout", obj("questions", obj("msg", "success", "question", question, "answered", answered))));
    }

    /** scores the answers against the stored ones: each right question brings its score */
    private static JsonObject submit(Req r, Store s, int student) {
        Store.Paper p = null;
        for (Store.Paper x : s.papers) {
            p = x.id == r.num("testpaperId") && x.student == student ? x : p;
        }
        if (p == null) {
            return fail("试卷不存在");
        }
        if (!p.submitted) { // a second submit (the timeout repeats it) gets the first result
            p.used += Math.max(0, r.num("usedTime", 0));
            p.score = 0;
            for (Map.Entry<Integer, String> a : p.answers.entrySet()) {
                JsonObject q = Store.byId(s.questions, a.getKey());
                if (letters(s(q, "answer")).equals(a.getValue())) {
                    p.score += i(q, "score");
                }
            }
            p.submitted = true;
            p.time = Store.now();
        }
        return obj("error_code", "0", "msg", "success", "score", String.valueOf(p.score),
                "usedTime", String.valueOf(p.used), "testpaperId", String.valueOf(p.id));
    }

    /** ExamResult {score, testpaperId, usedTime}; without a submitted paper only msg */
    private static JsonObject result(Store.Paper p) {
        if (p == null) {
            return fail("暂无成绩");
        }
        return obj("error_code", "0", "msg", "success", "score", String.valueOf(p.score),
                "testpaperId", String.valueOf(p.id), "usedTime", String.valueOf(p.used));
    }

    private static JsonObject examInfo(Store s, int student, int course) {
        JsonObject c = s.course(course);
        if (c == null) {
            return obj("msg", "课程不存在", "times", 0, "examedTimes", 0, "totalScore", "0");
        }
        List<Integer> qs = ints(c, "questions");
        int total = 0;
        for (int q : qs) {
            total += i(Store.byId(s.questions, q), "score");
        }
        Store.Paper best = best(s, student, "course", course);
        boolean exam = Store.b(c, "exam") && !qs.isEmpty();
        return obj("msg", "success", "times", exam ? 2 : 0, "examedTimes", attempts(s, student, "course", course),
                "totalScore", String.valueOf(best == null ? 0 : best.score),
                "examInfo", exam ? "考试共" + qs.size() + "题，满分" + total + "分，限时" + COURSE_LIMIT / 60 + "分钟，共2次机会。" : "本课程暂无考试",
                "testInfo", qs.isEmpty() ? "本课程暂无练习" : "练习共" + qs.size() + "题，可反复练习。");
    }

    private static JsonObject leiTai(Store s, JsonObject l, boolean withQuestions) {
        int total = 0;
        JsonArray qs = new JsonArray();
        for (int q : ints(l, "questions")) {
            total += i(Store.byId(s.questions, q), "score");
            qs.add(s.question(q, "leiTai", i(l, "id")));
        }
        return obj("id", i(l, "id"), "name", s(l, "name"), "intro", s(l, "intro"), "img_path", s.img(s(l, "img")),
                "begin_time", s(l, "begin"), "end_time", s(l, "end"), "limited_time", i(l, "limit"),
                "question_num", qs.size(), "total_score", total, "questions", withQuestions ? qs : null);
    }

    /** each student's best result on a LeiTai, best first (higher score, then less time) */
    private static List<JsonObject> ranking(Store s, int leitai) {
        List<JsonObject> best = new ArrayList<>();
        for (JsonObject res : s.leitaiResults) {
            if (i(res, "leitai") != leitai) {
                continue;
            }
            JsonObject old = null;
            for (JsonObject b : best) {
                old = i(b, "student") == i(res, "student") ? b : old;
            }
            if (old == null || better(res, old)) {
                best.remove(old);
                best.add(res);
            }
        }
        best.sort((a, b) -> better(a, b) ? -1 : better(b, a) ? 1 : 0);
        return best;
    }

    private static boolean better(JsonObject a, JsonObject b) {
        return i(a, "totalScore") > i(b, "totalScore") || (i(a, "totalScore") == i(b, "totalScore") && i(a, "usedTime") < i(b, "usedTime"));
    }

    private static JsonObject mine(Store s, int student, int leitai) {
        for (JsonObject res : ranking(s, leitai)) {
            if (i(res, "student") == student) {
                return res;
            }
        }
        return null;
    }

    private static JsonObject leitaiSubmit(Req r, Store s, int student) {
        int leitai = r.num("leitaiId");
        if (Store.byId(s.leitais, leitai) == null || s.user(student) == null) {
            return obj("error_code", 1, "msg", "擂台不存在");
        }
        s.leitaiResults.add(obj("leitai", leitai, "student", student, "usedTime", r.num("usedTime"),
                "rightCount", r.num("rightCount"), "totalScore", r.num("totalScore"), "time", Store.now()));
        return obj("error_code", 0, "msg", "success", "myRankNum", ranking(s, leitai).indexOf(mine(s, student, leitai)) + 1);
    }

    /** myRankNum from 1 (0: not taken part), fightPercent: the share of the others this student beat */
    private static JsonObject leiRank(Store s, int student, int leitai) {
        if (Store.byId(s.leitais, leitai) == null) {
            return obj("error_code", 1, "msg", "擂台不存在");
        }
        List<JsonObject> rank = ranking(s, leitai);
        int mine = rank.indexOf(mine(s, student, leitai)) + 1;
        JsonArray list = new JsonArray();
        for (int k = 0; k < rank.size(); k++) {
            JsonObject res = rank.get(k);
            JsonObject u = s.user(i(res, "student"));
            list.add(obj("rank", k + 1, "student_id", i(res, "student"), "name", s(u, "name"), "little_img", s.img(s(u, "img")),
                    "totalScore", i(res, "totalScore"), "rightCount", i(res, "rightCount"), "usedTime", i(res, "usedTime")));
        }
        int percent = mine == 0 || rank.size() < 2 ? (mine == 0 ? 0 : 100) : (rank.size() - mine) * 100 / (rank.size() - 1);
        return obj("error_code", 0, "msg", "success", "myRankNum", mine, "fightPercent", percent + "%", "leiStuList", list);
    }
}
