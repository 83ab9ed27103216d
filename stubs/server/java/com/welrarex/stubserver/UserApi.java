// Stand-in for the app's server, which can't be had: login, profile, tags, avatar, password, feedback, messages and statistics.
package com.welrarex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.welrarex.stubserver.Store.b;
import static com.welrarex.stubserver.Store.day;
import static com.welrarex.stubserver.Store.fail;
import static com.welrarex.stubserver.Store.i;
import static com.welrarex.stubserver.Store.ints;
import static com.welrarex.stubserver.Store.obj;
import static com.welrarex.stubserver.Store.ok;
import static com.welrarex.stubserver.Store.s;

final class UserApi {

    private UserApi() {
    }

    static Object handle(String path, Req r, Store s) {
        int student = r.num("studentId");
        switch (path) {
            case "/api/user/userLogin":
                return login(r, s);
            case "/api/user/uploadImage":
                return upload(r, s, student);
            case "/api/user/resetPassword":
                return password(r, s, student);
            case "/api/ghzl/personCenter":
                return tagBean(s, s.user(student) == null ? new ArrayList<>() : ints(s.user(student), "tags"));
            case "/api/ghzl/tagList": {
                List<Integer> all = new ArrayList<>();
                s.tags.forEach(t -> all.add(i(t, "id")));
                return tagBean(s, all);
            }
            case "/api/ghzl/addTags":
                return addTags(r, s, student);
            case "/api/feedBack/feedBack": {
                String info = r.str("info");
                if (info == null || info.trim().isEmpty()) {
                    return fail("意见不能为空");
                }
                s.feedback.add(obj("studentId", student, "info", info, "contact", r.str("contact"), "time", Store.now()));
                return ok("success");
            }
            case "/api/msgCenter/sysMsgCenter": {
                JsonArray list = new JsonArray();
                for (JsonObject m : mine(s, student)) {
                    list.add(obj("is_read", s.read.contains(student + "|" + i(m, "id")) ? 1 : 0, "systemMessage", message(m)));
                }
                return obj("sysMsg", list);
            }
            case "/api/msgCenter/readMsg": {
                JsonObject m = Store.byId(mine(s, student), r.num("msgId"));
                if (m == null) {
                    return fail("消息不存在");
                }
                s.read.add(student + "|" + i(m, "id"));
                return obj("systemMessage", message(m));
            }
            case "/api/msgCenter/batchReadMsg": {
                List<JsonObject> mine = mine(s, student);
                for (int id : r.ids("msgIds")) {
                    if (Store.byId(mine, id) != null) {
                        s.read.add(student + "|" + id);
                    }
                }
                return ok("success");
            }
            case "/api/count/onlineTime":
                return onlineTime(r, s, student);
            case "/api/count/onlineCount":
                return onlineCount(s, student);
            case "/api/count/periodCount":
                return periodCount(s, student);
            case "/api/count/learningData":
                return learningData(s, student);
            default:
                return null;
        }
    }

    private static JsonObject login(Req r, Store s) {
        String name = r.str("username") == null ? "" : r.str("username").trim();
        for (JsonObject u : s.users) {
            if (s(u, "username").equals(name)) {
                if (!s(u, "password").equals(r.str("password"))) {
                    return obj("error_code", "2", "msg", "密码错误");
                }
                return obj("error_code", "0", "msg", "登录成功",
                        "sysUser", obj("id", i(u, "sysUserId"), "username", s(u, "username")),
                        "student", obj("id", i(u, "id"), "username", s(u, "username"), "name", s(u, "name"), "post", s(u, "post"),
                                "little_img", s.img(s(u, "img")), "organization", s(u, "organization")));
            }
        }
        return obj("error_code", "1", "msg", "用户名不存在");
    }

    private static JsonObject upload(Req r, Store s, int student) {
        JsonObject u = s.user(student);
        String data = r.str("headImg");
        if (u == null || data == null) {
            return fail("上传失败");
        }
        byte[] png;
        try { // a form decoder may have turned the + of base64 into spaces
            png = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1).replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return fail("图片格式错误");
        }
        if (png.length == 0) {
            return fail("图片格式错误");
        }
        String file = "head" + student + "_" + s.newId() + ".png";
        s.files.put(file, png);
        u.addProperty("img", file);
        return obj("error_code", "0", "msg", "success", "headUrl", s.img(file));
    }

    /** studentId, oldPassword, password (query or form) */
    private static JsonObject password(Req r, Store s, int student) {
        JsonObject u = s.user(student);
        String now = r.str("password");
        if (u == null) {
            return fail("用户不存在");
        }
        if (!s(u, "password").equals(r.str("oldPassword"))) {
            return fail("原密码错误");
        }
        if (now == null || now.trim().isEmpty()) {
            return fail("新密码不能为空");
        }
        u.addProperty("password", now);
        return ok("修改成功");
    }

    private static JsonObject tagBean(Store s, List<Integer> ids) {
        JsonArray list = new JsonArray();
        for (int id : ids) {
            list.add(obj("id", id, "name", s.tagName(id)));
        }
        return obj("error_code", "0", "msg", "success", "data", obj("tagList", list));
    }

    private static JsonObject addTags(Req r, Store s, int student) {
        JsonObject u = s.user(student);
        JsonArray chosen = new JsonArray();
        for (int id : r.ids("tagIds")) {
            if (Store.byId(s.tags, id) != null) {
                chosen.add(id);
            }
        }
        if (u == null || chosen.isEmpty()) {
            return fail("请至少选择一个标签");
        }
        u.add("tags", chosen);
        return ok("success");
    }

    /** the messages for everyone and for this student, newest first */
    private static List<JsonObject> mine(Store s, int student) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : s.messages) {
            if (i(m, "student") == 0 || i(m, "student") == student) {
                l.add(m);
            }
        }
        l.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
        return l;
    }

    private static JsonObject message(JsonObject m) {
        return obj("id", i(m, "id"), "msg_type", i(m, "type"), "create_time", s(m, "time"), "title", s(m, "title"), "content", s(m, "content"));
    }

    /** beginTime=… opens a session (one already open goes on), endTime=… closes it and adds its length to today (the values are not read). */
    private static JsonObject onlineTime(Req r, Store s, int student) {
        long now = System.currentTimeMillis();
        if (r.str("beginTime") != null) {
            s.online.putIfAbsent(student, now);
        } else if (r.str("endTime") != null) {
            Long begin = s.online.remove(student);
            if (begin == null) {
                return fail("没有开始时间");
            }
            s.today(student)[0] += (now - begin) / 1000.0;
        }
        return ok("success");
    }

    /** the last five days, oldest first: minutes online, minutes watched, courses watched */
    private static JsonObject onlineCount(Store s, int student) {
        JsonObject out = new JsonObject();
        JsonObject onlineTime = new JsonObject();
        JsonObject playTime = new JsonObject();
        JsonObject playNumber = new JsonObject();
        for (int k = 0; k < 5; k++) {
            String date = day(4 - k);
            double[] rec = s.days.getOrDefault(student + "|" + date, new double[2]);
            double onlineSec = rec[0] + (k == 4 ? openSession(s, student) : 0);
            int n = 0;
            for (String p : s.played) {
                if (p.startsWith(student + "|" + date + "|")) {
                    n++;
                }
            }
            out.addProperty("date" + k, date.substring(5));
            onlineTime.addProperty("onlineTime" + k, minutes(onlineSec));
            playTime.addProperty("playTime" + k, minutes(rec[1]));
            playNumber.addProperty("playNumber" + k, String.valueOf(n));
        }
        double total = openSession(s, student);
        for (String key : s.days.keySet()) {
            if (key.startsWith(student + "|")) {
                total += s.days.get(key)[0];
            }
        }
        out.addProperty("onlineCount", String.valueOf(Math.round(total / 60)));
        out.add("onlineTime", onlineTime);
        out.add("playTime", playTime);
        out.add("playNumber", playNumber);
        return out;
    }

    private static double openSession(Store s, int student) {
        Long begin = s.online.get(student);
        return begin == null ? 0 : (System.currentTimeMillis() - begin) / 1000.0;
    }

    private static String minutes(double seconds) {
        return num(Math.round(seconds / 6.0) / 10.0);
    }

    private static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    /** 学时 of the selected courses: unfinished (wwc), finished required (bx) and elective (xx), passed exams (ks, 1 each) */
    private static JsonObject periodCount(Store s, int student) {
        double wwc = 0, bx = 0, xx = 0, ks = 0;
        for (JsonObject row : s.courseStudents) {
            JsonObject c = s.course(i(row, "course"));
            if (i(row, "student") != student || c == null) {
                continue;
            }
            double period = c.get("period").getAsDouble();
            if (!s.finished(row)) {
                wwc += period;
            } else if (b(c, "required")) {
                bx += period;
            } else {
                xx += period;
            }
        }
        for (Store.Paper p : s.papers) {
            if (p.student == student && p.submitted && !p.kind.endsWith("Test") && p.score >= 60) {
                ks += 1;
            }
        }
        return obj("periodCount", num(bx + xx + ks), "wwc", num(wwc), "bx", num(bx), "xx", num(xx), "ks", num(ks));
    }

    /** minutes learned per tag of the course (党建 dj, 经济 jj, 政治 zz, 文化 wh, 修为 xw, 科技 kj, 时事 ss, 能力 stwm) */
    private static JsonObject learningData(Store s, int student) {
        String[] keys = {"dj", "jj", "zz", "wh", "xw", "kj", "ss", "stwm"};
        double[] secs = new double[keys.length];
        double total = 0;
        for (JsonObject row : s.courseStudents) {
            JsonObject c = s.course(i(row, "course"));
            if (i(row, "student") == student && c != null && i(c, "tag") >= 1 && i(c, "tag") <= keys.length) {
                secs[i(c, "tag") - 1] += i(row, "learned");
                total += i(row, "learned");
            }
        }
        JsonObject out = obj("learningData", minutes(total));
        for (int k = 0; k < keys.length; k++) {
            out.addProperty(keys[k], minutes(secs[k]));
        }
        return out;
    }
}
