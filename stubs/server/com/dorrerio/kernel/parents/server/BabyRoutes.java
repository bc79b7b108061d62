// Backend stand-in (the app's real server cannot be had): the baby's records (school day, courses, leave, health, growth plan, VIP).
package com.dorrerio.kernel.parents.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class BabyRoutes {

    private BabyRoutes() {
    }

    static void register(KernelServer s) {
        registerProfile(s);
        registerSchoolDay(s);
        registerCourses(s);
        registerLeave(s);
        registerHealth(s);
        registerGrowth(s);
    }

    // ---- the baby itself ----

    private static void registerProfile(KernelServer s) {
        s.route("baby/babyList", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject b : Model.babiesOf(r.store, u)) {
                out.add(Model.userBaby(r.store, b, u));
            }
            return out;
        });
        s.route("baby/myBabyInfo", r -> babyInfo(r.store, Model.requireCurrentBaby(r)));
        s.route("baby/babyAdd", r -> r.bool("create") ? addBaby(r) : editBaby(r));
        s.route("baby/babyInfo", r -> {
            JsonObject u = r.user();
            JsonObject b = Model.requireCurrentBaby(r);
            String code = J.s(b, "babyCode");
            JsonObject mine = Model.relative(r.store, code, J.l(u, "userId"));
            JsonObject main = Model.mainRelative(r.store, code);
            JsonObject school = r.store.find("schools", "schoolId", J.l(b, "_schoolId"));
            JsonObject clazz = r.store.find("classes", "classId", J.l(b, "_classId"));
            return J.obj("babyId", J.l(b, "babyId"), "beMainAccount", mine != null && J.b(mine, "beMainAccount"),
                    "beSchool", Model.isSchoolBaby(b), "babyPhoto", J.s(b, "babyPhoto"), "babyName", J.s(b, "babyName"),
                    "babySex", J.s(b, "babySex"), "babyBirthday", J.l(b, "babyBirthday"),
                    "relationship", mine != null ? J.s(mine, "relationship") : "育婴师",
                    "dressSize", J.i(b, "dressSize"), "trousersSize", J.i(b, "trousersSize"), "shoesSize", J.i(b, "shoesSize"),
                    "schoolName", J.s(school, "schoolName"), "schoolClass", J.s(clazz, "className"),
                    "patriarch", main == null ? null : person(r.store, J.l(main, "userId"), J.s(main, "relationship")),
                    "matron", J.l(b, "_matronId") == 0 ? null : person(r.store, J.l(b, "_matronId"), "育婴师"));
        });
        s.route("homepage/matron/bindMatron", r -> {
            JsonObject u = r.user();
            JsonObject b = Model.requireCurrentBaby(r);
            JsonObject main = Model.mainRelative(r.store, J.s(b, "babyCode"));
            boolean isMain = main != null && J.l(main, "userId") == J.l(u, "userId");
            boolean isMatron = J.l(b, "_matronId") == J.l(u, "userId");
            if (!isMain && !isMatron) {
                throw Req.refuse(1003, "只有主账号可以绑定育婴师");
            }
            String mobile = r.opt("mobile");
            if (mobile == null || mobile.trim().isEmpty()) {
                if (J.l(b, "_matronId") == 0) {
                    throw Req.refuse(4000, "宝宝尚未绑定育婴师");
                }
                b.addProperty("_matronId", 0);
                b.remove("_matronSince");
                return Model.ok();
            }
            JsonObject m = r.store.userByMobile(AccountRoutes.mobile(r, "mobile"));
            if (m == null) {
                throw Req.refuse(2000, "该手机号未注册");
            }
            if (!Model.isMatron(m)) {
                throw Req.refuse(4000, "该账号不是育婴师");
            }
            long matronId = J.l(m, "userId");
            if (matronId == J.l(b, "_matronId")) {
                throw Req.refuse(4000, "已绑定该育婴师");
            }
            if (r.store.where("babies", x -> J.l(x, "_matronId") == matronId).size() >= 3) {
                throw Req.refuse(4000, "该育婴师服务的宝宝已满3个");
            }
            b.addProperty("_matronId", matronId);
            b.addProperty("_matronSince", Model.now());
            return Model.ok();
        });
        s.route("homepage/matron/bindPatriarch", r -> {
            JsonObject u = r.user();
            JsonObject b = Model.requireCurrentBaby(r);
            if (J.l(b, "_matronId") != J.l(u, "userId")) {
                throw Req.refuse(1003, "只有宝宝的育婴师可以绑定家长");
            }
            if (Model.mainRelative(r.store, J.s(b, "babyCode")) != null) {
                throw Req.refuse(4000, "宝宝已绑定家长");
            }
            String mobile = AccountRoutes.mobile(r, "mobile");
            if (mobile.equals(J.s(u, "mobile"))) {
                throw Req.refuse(4000, "不能输入自己的手机号");
            }
            String relationship = r.str("relationship", "请输入家长与宝宝关系");
            JsonObject p = r.store.userByMobile(mobile);
            if (p == null) {
                throw Req.refuse(2000, "该手机号未注册");
            }
            JsonObject old = Model.relative(r.store, J.s(b, "babyCode"), J.l(p, "userId"));
            if (old != null) {
                r.store.remove("relatives", old);
            }
            r.store.insert("relatives", "friendId", J.obj("babyCode", J.s(b, "babyCode"), "userId", J.l(p, "userId"),
                    "relationship", relationship, "intimacy", "INTIMATE", "beMainAccount", true, "createTime", Model.now()));
            return Model.ok();
        });
        s.route("baby/campusList", r -> {
            JsonObject u = r.user();
            List<Long> ids = new ArrayList<>();
            for (JsonObject b : Model.babiesOf(r.store, u)) {
                if (J.l(b, "_schoolId") != 0 && !ids.contains(J.l(b, "_schoolId"))) {
                    ids.add(J.l(b, "_schoolId"));
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject sc : r.store.table("schools")) {
                if (ids.isEmpty() || ids.contains(J.l(sc, "schoolId"))) {
                    out.add(J.obj("campusId", J.l(sc, "schoolId"), "campusName", J.s(sc, "schoolName")));
                }
            }
            return out;
        });
    }

    static JsonObject person(Store s, long userId, String relationship) {
        JsonObject u = s.user(userId);
        return u == null ? null : J.obj("userId", userId, "avatar", J.s(u, "avatar"), "nick", J.s(u, "nick"),
                "mobile", J.s(u, "mobile"), "relationship", relationship);
    }

    static JsonObject babyInfo(Store s, JsonObject b) {
        JsonArray classInfo = new JsonArray();
        boolean full = false;
        for (JsonObject c : J.objs(J.a(b, "classInfo"))) {
            String classify = J.s(c, "courseClassify");
            full |= "FULLTIME".equals(classify);
            classInfo.add(J.obj("courseClassify", classify, "courseNumber", J.l(c, "courseNumber") - usedCourses(s, b, classify),
                    "expireTime", J.l(c, "expireTime")));
        }
        int studied = 0;
        for (JsonObject rec : s.all("classRecords", "babyCode", J.s(b, "babyCode"))) {
            studied += "COURSE".equals(J.s(rec, "type")) ? 1 : 0;
        }
        return J.obj("babyCode", J.s(b, "babyCode"), "babyName", J.s(b, "babyName"), "babyPhoto", J.s(b, "babyPhoto"),
                "babyBirthday", J.l(b, "babyBirthday"), "babySex", J.s(b, "babySex"), "integral", J.l(b, "integral"),
                "studyDays", J.l(b, "studyDays"), "studyCourseNumber", studied, "beVip", Model.beVip(b),
                "createTime", J.l(b, "createTime"), "classInfo", classInfo, "full", full);
    }

    private static long usedCourses(Store s, JsonObject b, String classify) {
        long used = 0;
        for (JsonObject rec : s.all("classRecords", "babyCode", J.s(b, "babyCode"))) {
            if ("COURSE".equals(J.s(rec, "type")) && J.same(rec, "courseClassify", classify)) {
                used += J.l(rec, "amount");
            }
        }
        return used;
    }

    private static Object addBaby(Req r) {
        JsonObject u = r.user();
        long userId = J.l(u, "userId");
        boolean matron = Model.isMatron(u);
        if (J.s(u, "roleCode", "").isEmpty()) {
            throw Req.refuse(4000, "请先选择身份");
        }
        if (matron && Model.babiesOf(r.store, u).size() >= 3) {
            throw Req.refuse(4000, "您当前服务的宝宝超过三个，请结束服务后再添加");
        }
        String photo = r.str("babyPhoto", "请上传宝宝头像");
        String name = r.str("babyName", "请输入宝宝昵称");
        String sex = AccountRoutes.gender(r, "babySex");
        long birthday = r.lng("babyBirthDay", 0);
        if (birthday == 0) {
            throw Req.refuse(1002, "请选择宝宝出生日期");
        }
        if (birthday > Model.now()) {
            throw Req.refuse(1002, "出生日期不能晚于今天");
        }
        String relationship = matron ? "育婴师" : r.str("relationship", "请输入与宝宝的关系");
        JsonObject b = J.obj("babyCode", "B" + r.store.newId(), "babyName", name, "babyPhoto", photo, "babySex", sex,
                "babyBirthday", birthday, "createTime", Model.now(), "vipExpireTime", 0, "integral", 0, "studyDays", 0);
        b.addProperty("dressSize", size(r, "dressSize", 40, "衣服尺码应该大于40"));
        b.addProperty("trousersSize", size(r, "trousersSize", 40, "裤子尺码应该大于40"));
        b.addProperty("shoesSize", size(r, "shoesSize", 8, "鞋子尺码应该大于8"));
        if (matron) {
            b.addProperty("_matronId", userId);
            b.addProperty("_matronSince", Model.now());
        }
        r.store.insert("babies", "babyId", b);
        if (!matron) {
            r.store.insert("relatives", "friendId", J.obj("babyCode", J.s(b, "babyCode"), "userId", userId,
                    "relationship", relationship, "intimacy", "INTIMATE", "beMainAccount", true, "createTime", Model.now()));
        }
        u.addProperty("_babyCode", J.s(b, "babyCode"));
        return J.obj("babyCode", J.s(b, "babyCode"));
    }

    private static int size(Req r, String field, int min, String message) {
        int v = r.num(field, 0);
        if (v != 0 && v < min) {
            throw Req.refuse(1002, message);
        }
        return v;
    }

    private static Object editBaby(Req r) {
        JsonObject u = r.user();
        JsonObject b = Model.requireCurrentBaby(r);
        JsonObject mine = Model.relative(r.store, J.s(b, "babyCode"), J.l(u, "userId"));
        boolean main = mine != null && J.b(mine, "beMainAccount");
        boolean matron = J.l(b, "_matronId") == J.l(u, "userId");
        if (!main && !matron) {
            throw Req.refuse(1003, "只有主账号可以修改宝宝信息");
        }
        if (r.has("dressSize") || r.has("trousersSize") || r.has("shoesSize")) {
            if (!main) {
                throw Req.refuse(1003, "只有主账号可以修改尺码");
            }
            if (r.has("dressSize")) {
                b.addProperty("dressSize", size(r, "dressSize", 40, "衣服尺码应该大于40"));
            }
            if (r.has("trousersSize")) {
                b.addProperty("trousersSize", size(r, "trousersSize", 40, "裤子尺码应该大于40"));
            }
            if (r.has("shoesSize")) {
                b.addProperty("shoesSize", size(r, "shoesSize", 8, "鞋子尺码应该大于8"));
            }
        } else if (r.has("babyPhoto")) {
            b.addProperty("babyPhoto", r.str("babyPhoto", "请上传宝宝头像"));
        } else if (r.has("babyName")) {
            String name = r.str("babyName", "请输入宝宝昵称");
            if (name.length() > 20) {
                throw Req.refuse(1002, "昵称不能超过20个字");
            }
            b.addProperty("babyName", name);
        } else if (r.has("babySex")) {
            b.addProperty("babySex", AccountRoutes.gender(r, "babySex"));
        } else {
            throw Req.refuse(1002, "没有需要修改的内容");
        }
        return Model.ok();
    }

    // ---- the school day ----

    private static void registerSchoolDay(KernelServer s) {
        s.route("baby/festivalInfo", r -> {
            long time = r.lng("time", Model.now());
            JsonArray out = new JsonArray();
            for (JsonObject f : r.store.table("festivals")) {
                long t = J.l(f, "festivalTime");
                if (Model.sameMonth(t, time)) {
                    LocalDate d = Model.day(t);
                    out.add(J.obj("festivalId", J.l(f, "festivalId"), "festivalTitle", J.s(f, "festivalTitle"),
                            "festivalIcon", J.s(f, "festivalIcon"), "festivalTime", t, "year", d.getYear(),
                            "month", d.getMonthValue(), "day", d.getDayOfMonth()));
                }
            }
            return out;
        });
        s.route("baby/festivalDetails", r -> {
            JsonObject f = r.store.find("festivals", "festivalId", r.id("festivalId"));
            if (f == null) {
                throw Model.notFound("节日");
            }
            return J.pick(f, "festivalTime", "festivalTitle", "festivalDetails");
        });
        s.route("baby/achievement", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            JsonArray info = new JsonArray();
            int got = 0;
            for (JsonObject a : r.store.table("achievements")) {
                JsonObject has = null;
                for (JsonObject x : r.store.all("babyAchievements", "babyCode", J.s(b, "babyCode"))) {
                    if (J.l(x, "achievementId") == J.l(a, "achievementId")) {
                        has = x;
                    }
                }
                got += has != null ? 1 : 0;
                info.add(J.obj("achievementId", J.l(a, "achievementId"), "achievementIcon", J.s(a, "achievementIcon"),
                        "achievementName", J.s(a, "achievementName"), "beGet", has != null,
                        "createTime", has == null ? 0 : J.l(has, "createTime")));
            }
            int fewer = 0;
            List<JsonObject> babies = r.store.table("babies");
            for (JsonObject other : babies) {
                if (r.store.all("babyAchievements", "babyCode", J.s(other, "babyCode")).size() < got) {
                    fewer++;
                }
            }
            return J.obj("achievementNumber", got, "exceed", babies.size() <= 1 ? 0f : (float) fewer / (babies.size() - 1),
                    "achievementInfo", info);
        });
        s.route("baby/wonderfulMoment", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            long time = r.lng("time", Model.now());
            JsonArray out = new JsonArray();
            for (JsonObject m : ofClassOnDay(r.store, "moments", b, "createTime", time)) {
                JsonObject t = Model.teacher(r.store, J.l(m, "_teacherId"));
                out.add(J.obj("teacherPhoto", J.s(t, "teacherPhoto"), "teacherName", J.s(t, "teacherName"),
                        "createTime", J.l(m, "createTime"), "content", J.s(m, "content"), "images", J.a(m, "images")));
            }
            return out;
        });
        s.route("baby/homeworkInfo", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            JsonArray out = new JsonArray();
            for (JsonObject h : ofClassOnDay(r.store, "homework", b, "createTime", r.lng("time", Model.now()))) {
                out.add(J.pick(h, "homeWorkId", "homeWorkName", "courseName", "createTime"));
            }
            return out;
        });
        s.route("baby/homeworkDetails", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            JsonObject h = homework(r, b, "homeWorkId");
            JsonObject t = Model.teacher(r.store, J.l(h, "_teacherId"));
            JsonObject sub = submission(r.store, h, b);
            JsonObject mine = null;
            if (sub != null) {
                JsonObject c = J.o(sub, "teacherComment");
                JsonObject ct = c == null ? null : Model.teacher(r.store, J.l(c, "teacherId"));
                mine = J.obj("babyPhoto", J.s(b, "babyPhoto"), "babyName", J.s(b, "babyName"),
                        "homeWorkContent", J.s(sub, "homeWorkContent"), "submitTime", J.l(sub, "submitTime"),
                        "homeworkFiles", J.a(sub, "homeworkFiles"), "teacherComment", c == null ? null
                                : J.obj("teacherPhoto", J.s(ct, "teacherPhoto"), "teacherName", J.s(ct, "teacherName"),
                                "commentTime", J.l(c, "commentTime"), "commentContent", J.s(c, "commentContent")));
            }
            return J.obj("teacherPhoto", J.s(t, "teacherPhoto"), "teacherName", J.s(t, "teacherName"),
                    "createTime", J.l(h, "createTime"), "courseName", J.s(h, "courseName"), "homeWorkName", J.s(h, "homeWorkName"),
                    "homeWorkContent", J.s(h, "homeWorkContent"), "homeworkExample", J.a(h, "homeworkExample"),
                    "babyHomework", mine);
        });
        s.route("baby/submitHomework", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            JsonObject h = homework(r, b, "homeworkId");
            if (submission(r.store, h, b) != null) {
                throw Req.refuse(4000, "作业已提交");
            }
            String content = r.str("homeworkContent", "请输入内容");
            r.store.insert("homeworkSubmissions", null, J.obj("homeworkId", J.l(h, "homeWorkId"), "babyCode", J.s(b, "babyCode"),
                    "userId", r.userId(), "homeWorkContent", content, "homeworkFiles", J.arr(r.list("homeworkFiles")),
                    "submitTime", Model.now()));
            return Model.ok();
        });
        s.route("baby/babyNoticeUnread", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            long userId = r.userId();
            boolean unread = false;
            for (JsonObject n : ofClassOnDay(r.store, "notices", b, "createTime", r.lng("time", Model.now()))) {
                unread |= !readNotice(r.store, n, userId);
            }
            return J.obj("unread", unread);
        });
        s.route("baby/babyNotice", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            long userId = r.userId();
            JsonArray out = new JsonArray();
            for (JsonObject n : ofClassOnDay(r.store, "notices", b, "createTime", r.lng("time", Model.now()))) {
                if (!readNotice(r.store, n, userId)) {
                    r.store.insert("noticeReads", null, J.obj("noticeId", J.l(n, "noticeId"), "userId", userId));
                }
                out.add(J.pick(n, "image", "name", "describe", "createTime"));
            }
            return out;
        });
        s.route("baby/recipes", r -> daily(r, "recipes", r.lng("dayTime", Model.now()), "timeStart", "timeEnd", "planContent", "images"));
        s.route("baby/schoolRoutine", r -> daily(r, "routines", r.lng("time", Model.now()), "startTime", "endTime", "dailyName"));
        s.route("baby/babyVaccine", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            JsonArray out = new JsonArray();
            for (JsonObject v : r.store.table("vaccines")) {
                JsonObject done = vaccination(r.store, b, J.l(v, "vaccineId"));
                out.add(J.obj("vaccineId", J.l(v, "vaccineId"), "vaccineName", J.s(v, "vaccineName"), "monthAge", J.l(v, "monthAge"),
                        "beVaccination", done != null, "imge", done == null ? null : J.s(done, "imge")));
            }
            return out;
        });
        s.route("baby/saveVaccineInfo", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            long id = r.id("id");
            if (r.store.find("vaccines", "vaccineId", id) == null) {
                throw Model.notFound("疫苗");
            }
            JsonObject done = vaccination(r.store, b, id);
            if (done == null) {
                done = r.store.insert("vaccinations", null, J.obj("babyCode", J.s(b, "babyCode"), "vaccineId", id));
            }
            done.addProperty("time", Model.now());
            if (r.text("imge") != null) {
                done.addProperty("imge", r.text("imge"));
            }
            return Model.ok();
        });
        s.route("baby/monitoring", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            JsonArray out = new JsonArray();
            for (JsonObject m : r.store.all("monitors", "_classId", J.l(b, "_classId"))) {
                out.add(J.pick(m, "id", "classroomName", "hasOnline", "appKey", "instructions"));
            }
            return out;
        });
        s.route("baby/monitorDetails", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            JsonObject m = r.store.find("monitors", "id", r.lng("id", 0));
            if (m == null || J.l(m, "_classId") != J.l(b, "_classId")) {
                throw Model.notFound("监控");
            }
            if (!J.b(m, "hasOnline")) {
                throw Req.refuse(4000, "当前教室不在线，无法查看监控");
            }
            JsonObject out = J.pick(m, "id", "classroomName", "hasOnline", "url", "appKey", "instructions");
            out.addProperty("proof", r.store.sign("monitor:" + J.l(m, "id") + ":" + r.userId() + ":" + Model.now() / 3600000));
            return out;
        });
    }

    /** Rows of the baby's class (key _classId) whose time field falls on the day of time, oldest first. */
    private static List<JsonObject> ofClassOnDay(Store s, String table, JsonObject b, String field, long time) {
        List<JsonObject> out = s.where(table, x -> J.l(b, "_classId") != 0 && J.l(x, "_classId") == J.l(b, "_classId")
                && Model.sameDay(J.l(x, field), time));
        out.sort(Comparator.comparingLong(x -> J.l(x, field)));
        return out;
    }

    /** The items of the baby's school kept for the requested day, earliest first. */
    private static Object daily(Req r, String table, long day, String startKey, String endKey, String... keys) {
        JsonObject b = Model.requireCurrentBaby(r);
        List<JsonObject> rows = r.store.where(table, x -> J.l(b, "_schoolId") != 0 && J.l(x, "_schoolId") == J.l(b, "_schoolId")
                && Model.sameDay(J.l(x, "start"), day));
        rows.sort(Comparator.comparingLong(x -> J.l(x, "start")));
        JsonArray out = new JsonArray();
        for (JsonObject x : rows) {
            JsonObject o = J.pick(x, keys);
            o.addProperty(startKey, J.l(x, "start"));
            o.addProperty(endKey, J.l(x, "end"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject homework(Req r, JsonObject b, String field) {
        JsonObject h = r.store.find("homework", "homeWorkId", r.id(field));
        if (h == null || J.l(h, "_classId") != J.l(b, "_classId")) {
            throw Model.notFound("作业");
        }
        return h;
    }

    private static JsonObject submission(Store s, JsonObject h, JsonObject b) {
        for (JsonObject x : s.all("homeworkSubmissions", "homeworkId", J.l(h, "homeWorkId"))) {
            if (J.same(x, "babyCode", J.s(b, "babyCode"))) {
                return x;
            }
        }
        return null;
    }

    private static boolean readNotice(Store s, JsonObject n, long userId) {
        for (JsonObject x : s.all("noticeReads", "noticeId", J.l(n, "noticeId"))) {
            if (J.l(x, "userId") == userId) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject vaccination(Store s, JsonObject b, long vaccineId) {
        for (JsonObject x : s.all("vaccinations", "babyCode", J.s(b, "babyCode"))) {
            if (J.l(x, "vaccineId") == vaccineId) {
                return x;
            }
        }
        return null;
    }

    // ---- courses ----

    private static void registerCourses(KernelServer s) {
        s.route("baby/courseList", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            long time = r.lng("time", Model.now());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : sorted(r.store.where("courses", x -> attends(r.store, b, x) && Model.sameDay(J.l(x, "timeStart"), time)))) {
                out.add(courseItem(r.store, c));
            }
            return Model.page(r, out);
        });
        s.route("baby/interestCourseDetails", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            JsonObject c = course(r, b);
            boolean booked = booking(r.store, c, b) != null;
            JsonObject out = courseItem(r.store, c);
            for (String k : new String[]{"courseKeypoint", "studentAbility", "courseField"}) {
                if (c.has(k)) {
                    out.add(k, c.get(k));
                }
            }
            out.addProperty("beBook", booked);
            out.addProperty("bookNumber", r.store.all("courseBookings", "courseId", J.l(c, "courseId")).size());
            out.addProperty("totalNumber", J.i(c, "totalNumber"));
            out.addProperty("beSignIn", signIn(r.store, c, b) != null);
            boolean mayWatch = "FULLTIME".equals(J.s(c, "courseCourseClassify")) || booked;
            out.addProperty("liveStremLink", mayWatch ? J.s(c, "liveStremLink") : null);
            return out;
        });
        s.route("baby/signIn", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            JsonObject c = course(r, b);
            if (!attends(r.store, b, c)) {
                throw Req.refuse(4000, "未预定该课程，无法签到");
            }
            long now = Model.now();
            if (now < J.l(c, "timeStart") - 30 * 60000L || now > J.l(c, "timeEnd")) {
                throw Req.refuse(4000, "不在签到时间内");
            }
            if (signIn(r.store, c, b) != null) {
                throw Req.refuse(4000, "已签到");
            }
            r.store.insert("courseSignIns", null, J.obj("courseId", J.l(c, "courseId"), "babyCode", J.s(b, "babyCode"), "time", now));
            return Model.ok();
        });
        s.route("baby/bulkBooking", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            List<Long> ids = r.ids("courseIds");
            if (ids.isEmpty()) {
                throw Req.refuse(1002, "请选择需要预定的课程");
            }
            List<JsonObject> courses = new ArrayList<>();
            for (long id : ids) {
                JsonObject c = r.store.find("courses", "courseId", id);
                if (c == null || !interestOf(b, c)) {
                    throw Model.notFound("课程");
                }
                String name = "《" + J.s(c, "courseName") + "》";
                if (booking(r.store, c, b) != null) {
                    throw Req.refuse(4000, name + "你已经预定了该课程");
                }
                if (J.l(c, "timeStart") <= Model.now()) {
                    throw Req.refuse(4000, name + "上课时间已过不可预定");
                }
                if (r.store.all("courseBookings", "courseId", id).size() >= J.i(c, "totalNumber")) {
                    throw Req.refuse(4000, name + "人数已满不可预定");
                }
                courses.add(c);
            }
            for (JsonObject c : courses) {
                r.store.insert("courseBookings", null, J.obj("courseId", J.l(c, "courseId"), "babyCode", J.s(b, "babyCode"),
                        "userId", r.userId(), "createTime", Model.now()));
            }
            return J.obj("booked", courses.size());
        });
        s.route("baby/interestCourseList", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            String key = r.text("keyWord");
            long time = r.lng("time", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : sorted(r.store.where("courses", x -> interestOf(b, x)
                    && (key == null || J.s(x, "courseName", "").contains(key) || J.s(x, "classifyName", "").contains(key))
                    && (time == 0 || Model.sameDay(J.l(x, "timeStart"), time))))) {
                out.add(interestItem(r.store, c, b));
            }
            return Model.page(r, out);
        });
        s.route("baby/myBookCourse", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            boolean attended = "ATTENDCLASS".equals(r.str("type", "请指定类型"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : sorted(r.store.where("courses", x -> booking(r.store, x, b) != null
                    && (J.l(x, "timeEnd") < Model.now()) == attended))) {
                out.add(interestItem(r.store, c, b));
            }
            return Model.page(r, out);
        });
        s.route("baby/myCourse/courseTime", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            long expire = 0;
            long left = 0;
            for (JsonObject c : J.objs(J.a(b, "classInfo"))) {
                expire = Math.max(expire, J.l(c, "expireTime"));
                left += J.l(c, "courseNumber") - usedCourses(r.store, b, J.s(c, "courseClassify"));
            }
            return J.obj("expireTime", expire, "lastCourse", String.valueOf(left));
        });
        s.route("baby/myCourse/courseList", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            String type = r.str("type", "请指定类型");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : Model.newestFirst(r.store.all("classRecords", "babyCode", J.s(b, "babyCode")), x -> J.l(x, "createTime"))) {
                if (J.same(rec, "type", type)) {
                    out.add(J.pick(rec, "recordId", "title", "createTime", "amount"));
                }
            }
            return Model.page(r, out);
        });
        s.route("baby/courseDetails", r -> J.pick(classRecord(r, "COURSE"), "courseName", "classTime", "useCourse", "teacherName"));
        s.route("baby/renewDetails", r -> J.pick(classRecord(r, "CONTRACT"), "payMoney", "orderSn", "payTime", "payWay",
                "renewState", "renewTime"));
    }

    private static List<JsonObject> sorted(List<JsonObject> courses) {
        courses.sort(Comparator.comparingLong(x -> J.l(x, "timeStart")));
        return courses;
    }

    private static boolean interestOf(JsonObject b, JsonObject c) {
        return "INTEREST".equals(J.s(c, "courseCourseClassify")) && J.l(b, "_schoolId") != 0
                && J.l(c, "_schoolId") == J.l(b, "_schoolId");
    }

    /** The baby's class courses and the interest courses it booked. */
    private static boolean attends(Store s, JsonObject b, JsonObject c) {
        return (J.l(b, "_classId") != 0 && J.l(c, "_classId") == J.l(b, "_classId")) || booking(s, c, b) != null;
    }

    private static JsonObject course(Req r, JsonObject b) {
        JsonObject c = r.store.find("courses", "courseId", r.id("courseId"));
        if (c == null || (!attends(r.store, b, c) && !interestOf(b, c))) {
            throw Model.notFound("课程");
        }
        return c;
    }

    private static JsonObject booking(Store s, JsonObject c, JsonObject b) {
        for (JsonObject x : s.all("courseBookings", "courseId", J.l(c, "courseId"))) {
            if (J.same(x, "babyCode", J.s(b, "babyCode"))) {
                return x;
            }
        }
        return null;
    }

    private static JsonObject signIn(Store s, JsonObject c, JsonObject b) {
        for (JsonObject x : s.all("courseSignIns", "courseId", J.l(c, "courseId"))) {
            if (J.same(x, "babyCode", J.s(b, "babyCode"))) {
                return x;
            }
        }
        return null;
    }

    /** The app counts END as still under way (a live class may run over), so a course past its end is COMPLETE. */
    private static String state(JsonObject c) {
        long now = Model.now();
        return now < J.l(c, "timeStart") ? "WAIT" : now <= J.l(c, "timeEnd") ? "BEGIN" : "COMPLETE";
    }

    private static JsonObject courseItem(Store s, JsonObject c) {
        JsonObject o = J.pick(c, "courseId", "courseName", "courseWay", "courseCourseClassify", "classifyName", "cover",
                "timeStart", "timeEnd");
        JsonObject clazz = s.find("classes", "classId", J.l(c, "_classId"));
        o.addProperty("className", clazz == null ? J.s(c, "className") : J.s(clazz, "className"));
        o.addProperty("gradeName", clazz == null ? J.s(c, "gradeName") : J.s(clazz, "gradeName"));
        o.addProperty("state", state(c));
        return o;
    }

    private static JsonObject interestItem(Store s, JsonObject c, JsonObject b) {
        JsonObject o = courseItem(s, c);
        o.addProperty("bookNumber", s.all("courseBookings", "courseId", J.l(c, "courseId")).size());
        o.addProperty("totalNumber", J.i(c, "totalNumber"));
        o.addProperty("beBook", booking(s, c, b) != null);
        return o;
    }

    private static JsonObject classRecord(Req r, String type) {
        JsonObject b = Model.requireCurrentBaby(r);
        JsonObject rec = r.store.find("classRecords", "recordId", r.id("recordId"));
        if (rec == null || !J.same(rec, "babyCode", J.s(b, "babyCode")) || !J.same(rec, "type", type)) {
            throw Model.notFound("记录");
        }
        return rec;
    }

    // ---- leave ----

    private static void registerLeave(KernelServer s) {
        s.route("baby/leaveDuration", r -> J.obj("duration", duration(r)));
        s.route("baby/submitLeave", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            if (!Model.isSchoolBaby(b)) {
                throw Req.refuse(4000, "宝宝尚未入园，无需请假");
            }
            float days = duration(r);
            long begin = r.lng("beginTime", 0);
            long end = r.lng("endTime", 0);
            String type = r.str("leaveType", "请选择请假类型");
            if (!"AFFAIRS".equals(type) && !"ILL".equals(type)) {
                throw Req.refuse(1002, "请选择请假类型");
            }
            String details = r.str("leaveDetails", "请输入请假事由");
            for (JsonObject l : r.store.all("leaves", "babyCode", J.s(b, "babyCode"))) {
                boolean active = "AUDITING".equals(J.s(l, "leaveState")) || "PASS".equals(J.s(l, "leaveState"));
                if (active && begin < J.l(l, "endTime") && end > J.l(l, "beginTime")) {
                    throw Req.refuse(4000, "该时间段已有请假申请");
                }
            }
            long id = r.store.newId();
            r.store.insert("leaves", null, J.obj("leaveId", id, "babyCode", J.s(b, "babyCode"), "userId", r.userId(),
                    "leaveSn", "L" + Model.day(Model.now()).toString().replace("-", "") + id, "beginTime", begin, "endTime", end,
                    "duration", days, "leaveType", type, "leaveDetails", details, "leaveState", "AUDITING",
                    "submitTime", Model.now()));
            return J.obj("leaveId", id);
        });
        s.route("baby/leaveList", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : Model.newestFirst(r.store.all("leaves", "babyCode", J.s(b, "babyCode")), x -> J.l(x, "submitTime"))) {
                out.add(J.obj("leaveId", J.l(l, "leaveId"), "babyPhoto", J.s(b, "babyPhoto"), "createTime", J.l(l, "submitTime"),
                        "beginTime", J.l(l, "beginTime"), "endTime", J.l(l, "endTime"), "leaveState", J.s(l, "leaveState")));
            }
            return Model.page(r, out);
        });
        s.route("baby/leaveDetails", r -> {
            JsonObject l = leave(r);
            JsonObject u = r.store.user(J.l(l, "userId"));
            JsonObject o = J.pick(l, "submitTime", "leaveDetails", "leaveSn", "beginTime", "endTime", "leaveType", "leaveState",
                    "operationTime");
            o.addProperty("userPhoto", J.s(u, "avatar"));
            JsonObject b = r.store.find("babies", "babyCode", J.s(l, "babyCode"));
            for (JsonObject t : r.store.all("teachers", "_classId", J.l(b, "_classId"))) {
                o.addProperty("teacherName", J.s(t, "teacherName"));
                o.addProperty("teacherPhoto", J.s(t, "teacherPhoto"));
                break;
            }
            return o;
        });
        s.route("baby/leaveRevoke", r -> {
            JsonObject l = leave(r);
            if (!"AUDITING".equals(J.s(l, "leaveState"))) {
                throw Req.refuse(4000, "当前状态不可撤销");
            }
            l.addProperty("leaveState", "REVOKE");
            l.addProperty("operationTime", Model.now());
            return Model.ok();
        });
    }

    private static float duration(Req r) {
        long begin = r.lng("beginTime", 0);
        long end = r.lng("endTime", 0);
        if (begin == 0) {
            throw Req.refuse(1002, "请选择开始时间");
        }
        if (end == 0) {
            throw Req.refuse(1002, "请选择结束时间");
        }
        if (end <= begin) {
            throw Req.refuse(1002, "结束时间应该大于开始时间");
        }
        return Math.round((end - begin) * 10.0 / Store.DAY) / 10f;
    }

    private static JsonObject leave(Req r) {
        JsonObject l = r.store.find("leaves", "leaveId", r.id("leaveId"));
        if (l == null || !Model.canSee(r.store, r.user(), r.store.find("babies", "babyCode", J.s(l, "babyCode")))) {
            throw Model.notFound("请假记录");
        }
        return l;
    }

    // ---- evaluations and child-health checks ----

    private static void registerHealth(KernelServer s) {
        s.route("baby/evaluateList", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            JsonArray out = new JsonArray();
            for (JsonObject e : Model.newestFirst(r.store.all("babyEvaluations", "babyCode", J.s(b, "babyCode")), x -> J.l(x, "createTime"))) {
                out.add(J.pick(e, "evaluateSize", "teacherName", "createTime"));
            }
            return out;
        });
        s.route("baby/evaluate", r -> {
            JsonObject b = Model.baby(r, "studentCode");
            // No evaluateSize (the baby page opens the results without one): the latest evaluation.
            long size = r.lng("evaluateSize", 0);
            for (JsonObject x : size > 0 ? new ArrayList<JsonObject>() : r.store.all("babyEvaluations", "babyCode", J.s(b, "babyCode"))) {
                size = Math.max(size, J.l(x, "evaluateSize"));
            }
            JsonObject e = evaluation(r.store, b, size);
            if (e == null && size == 0) {
                return J.obj("thisEvaluation", new JsonArray(), "lastReview", new JsonArray());
            }
            if (e == null) {
                throw Model.notFound("测评记录");
            }
            JsonObject last = evaluation(r.store, b, size - 1);
            JsonArray dims = new JsonArray();
            JsonArray lastReview = new JsonArray();
            for (JsonObject d : J.objs(J.a(e, "dimensions"))) {
                JsonObject o = J.pick(d, "dimensionCode", "dimensionName", "evaluateScore", "totalScore", "useCourse",
                        "evaluation", "evaluateDetails");
                o.addProperty("percentage", percentage(d));
                o.addProperty("splitEqually", average(r.store, J.s(d, "dimensionCode")));
                dims.add(o);
                JsonObject prev = null;
                if (last != null) {
                    for (JsonObject ld : J.objs(J.a(last, "dimensions"))) {
                        if (J.same(ld, "dimensionCode", J.s(d, "dimensionCode"))) {
                            prev = ld;
                        }
                    }
                }
                lastReview.add(J.obj("percentage", prev == null ? 0f : percentage(prev)));
            }
            return J.obj("thisEvaluation", dims, "lastReview", lastReview);
        });
        s.route("baby/healthList", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            JsonArray out = new JsonArray();
            for (JsonObject h : Model.newestFirst(r.store.all("healthAppraisals", "babyCode", J.s(b, "babyCode")), x -> J.l(x, "createTime"))) {
                out.add(J.pick(h, "babyCode", "monthAge", "evaluateSize", "createTime", "teacherName"));
            }
            return out;
        });
        s.route("baby/healthInfo", r -> {
            JsonObject b = Model.baby(r, "studentCode");
            long size = r.lng("evaluateSize", 0);
            JsonObject h = null;
            for (JsonObject x : r.store.all("healthAppraisals", "babyCode", J.s(b, "babyCode"))) {
                if (size == 0 ? h == null || J.l(x, "evaluateSize") > J.l(h, "evaluateSize") : J.l(x, "evaluateSize") == size) {
                    h = x;
                }
            }
            if (h == null) {
                throw Req.refuse(2000, "暂无测评记录");
            }
            JsonObject o = (JsonObject) J.strip(h);
            o.addProperty("babyName", J.s(b, "babyName"));
            o.addProperty("babySex", J.s(b, "babySex"));
            o.addProperty("babyBirthday", J.l(b, "babyBirthday"));
            return o;
        });
        s.route("baby/healthHistory", r -> {
            JsonObject b = Model.baby(r, "studentCode");
            String type = r.str("type", "请指定类型");
            String field = "HEIGHT".equals(type) ? "height" : "WEIGHT".equals(type) ? "weight" : "HEAD".equals(type) ? "headGirth" : null;
            if (field == null) {
                throw Req.refuse(1002, "不支持的类型");
            }
            List<JsonObject> rows = r.store.all("healthAppraisals", "babyCode", J.s(b, "babyCode"));
            rows.sort(Comparator.comparingLong(x -> J.l(x, "monthAge")));
            JsonArray out = new JsonArray();
            for (JsonObject h : rows) {
                out.add(J.obj("monthAge", J.l(h, "monthAge"), "value", (float) J.d(h, field)));
            }
            return out;
        });
        s.route("doctor/healthAppraisal", r -> {
            JsonObject u = r.user();
            JsonObject b = Model.baby(r, "studentCode");
            double head = r.dbl("headGirth", 0);
            double weight = r.dbl("weight", 0);
            double height = r.dbl("height", 0);
            if (head == 0 || weight == 0 || height == 0) {
                throw Req.refuse(1002, "请完成必选项");
            }
            if (head < 28) {
                throw Req.refuse(1002, "头围输入值过小");
            }
            if (weight < 2) {
                throw Req.refuse(1002, "体重输入值过小");
            }
            if (height < 40) {
                throw Req.refuse(1002, "身高输入值过小");
            }
            int size = r.store.all("healthAppraisals", "babyCode", J.s(b, "babyCode")).size() + 1;
            JsonObject h = J.obj("babyCode", J.s(b, "babyCode"), "evaluateSize", size, "createTime", Model.now(),
                    "teacherName", J.s(u, "nick"), "monthAge", r.lng("monthAge", Model.monthAge(J.l(b, "babyBirthday"), Model.now())),
                    "headGirth", head, "weight", weight, "height", height, "illState", r.bool("illState"),
                    "treatmentSuggest", r.bool("treatmentSuggest"));
            for (String k : new String[]{"headGirthLevel", "weightLevel", "heightLevel", "upgrowthLevel", "eyeLeft", "eyeRight",
                    "toothNum", "saprodontiaNum", "cardioPulmonary", "belly", "hemoglobin", "otherSign", "pneumoniaNum",
                    "diarrheaNum", "traumaNum", "otherIll", "treatmentReason", "treatmentDepartment", "guide", "otherGuide"}) {
                if (r.text(k) != null) {
                    h.addProperty(k, r.text(k));
                }
            }
            r.store.insert("healthAppraisals", null, h);
            JsonObject main = Model.mainRelative(r.store, J.s(b, "babyCode"));
            if (main != null && J.l(main, "userId") != J.l(u, "userId")) {
                r.store.message(J.l(main, "userId"), "儿保测评结果", J.s(b, "babyName") + "的儿保测评结果已生成",
                        "BODY_TEST_RESULT", size, J.s(b, "babyCode"));
            }
            return J.obj("evaluateSize", size);
        });
    }

    private static JsonObject evaluation(Store s, JsonObject b, long size) {
        for (JsonObject e : s.all("babyEvaluations", "babyCode", J.s(b, "babyCode"))) {
            if (J.l(e, "evaluateSize") == size) {
                return e;
            }
        }
        return null;
    }

    private static float percentage(JsonObject d) {
        double total = J.d(d, "totalScore");
        return total <= 0 ? 0f : (float) (J.d(d, "evaluateScore") / total);
    }

    /** The average percentage of all babies' evaluations in the dimension. */
    private static float average(Store s, String code) {
        double sum = 0;
        int n = 0;
        for (JsonObject e : s.table("babyEvaluations")) {
            for (JsonObject d : J.objs(J.a(e, "dimensions"))) {
                if (J.same(d, "dimensionCode", code)) {
                    sum += percentage(d);
                    n++;
                }
            }
        }
        return n == 0 ? 0f : (float) (sum / n);
    }

    // ---- growth plan and VIP ----

    private static void registerGrowth(KernelServer s) {
        s.route("baby/growthPlan", r -> {
            JsonObject b = Model.requireCurrentBaby(r);
            long time = r.lng("time", Model.now());
            return J.obj("babyInfo", babyInfo(r.store, b), "validity", trialDays(r.store),
                    "growthPlanInfo", planOfDay(r.store, b, time));
        });
        s.route("baby/growthPlanDetails", r -> {
            JsonObject b = Model.baby(r, "targetBabyCode");
            JsonObject p = plan(r, b);
            long day = planDay(r);
            JsonArray points = new JsonArray();
            for (JsonObject w : watchpoints(r.store, p)) {
                points.add(w);
            }
            return J.obj("planName", J.s(p, "planName"), "startTime", Model.onDay(day, J.l(p, "start")),
                    "endTime", Model.onDay(day, J.l(p, "end")), "planDetails", J.s(p, "planDetails"),
                    "watchPoint", points, "videoUrl", J.s(p, "videoUrl"), "beWatch", observed(r.store, b, p, day));
        });
        s.route("baby/watchpoint", r -> J.arr(watchpoints(r.store, plan(r, Model.baby(r, "targetBabyCode")))));
        s.route("baby/addObservationPoint", r -> {
            JsonObject b = Model.baby(r, "targetBabyCode");
            JsonObject p = plan(r, b);
            List<Long> points = r.ids("watchpointId");
            List<String> images = r.list("images");
            if (images.isEmpty()) {
                throw Req.refuse(1002, "请选择图片");
            }
            if (points.size() < J.a(p, "watchpointIds").size()) {
                throw Req.refuse(1002, "请对所有观测点作出选择");
            }
            r.store.insert("observations", "observationId", J.obj("babyCode", J.s(b, "babyCode"), "growthPlanId",
                    J.l(p, "growthPlanId"), "watchpointIds", J.arr(points), "content", r.text("content"),
                    "images", J.arr(images), "userId", r.userId(), "createTime", Model.now(), "day", planDay(r)));
            return Model.ok();
        });
        s.route("baby/vipInfo", r -> {
            JsonObject b = Model.baby(r, "targetBabyCode");
            JsonArray meals = new JsonArray();
            for (JsonObject m : J.objs(J.a(r.store.config(), "meals"))) {
                meals.add(J.pick(m, "mealId", "name", "realPrice", "originalPrice", "appleId"));
            }
            return J.obj("beVip", Model.beVip(b), "expireTime", J.l(b, "vipExpireTime"),
                    "noticeText", J.s(r.store.config(), "vipNotice"), "serviceDes", J.s(r.store.config(), "vipServiceDes"),
                    "meal", meals);
        });
        s.route("baby/boughtVip", r -> {
            JsonObject u = r.user();
            JsonObject b = Model.baby(r, "targetBabyCode");
            if (Model.isSchoolBaby(b)) {
                throw Req.refuse(4000, "在园宝宝无需开通会员");
            }
            long mealId = r.lng("mealId", 0);
            JsonObject meal = null;
            for (JsonObject m : J.objs(J.a(r.store.config(), "meals"))) {
                meal = J.l(m, "mealId") == mealId ? m : meal;
            }
            if (meal == null) {
                throw Req.refuse(1002, "请选择会员套餐");
            }
            String payment = Model.payment(r);
            JsonObject p = r.store.createPayment("VIP", J.l(u, "userId"), J.l(meal, "realPrice"), payment,
                    J.obj("babyCode", J.s(b, "babyCode"), "mealId", mealId, "days", J.l(meal, "days")));
            return Model.payParams(r.store, p);
        });
    }

    static int trialDays(Store s) {
        return J.i(s.config(), "trialDays");
    }

    /** A VIP baby, or the day within the trial days counted from the baby's creation. */
    static boolean planOpen(Store s, JsonObject b, long day) {
        if (Model.beVip(b)) {
            return true;
        }
        long first = Model.dayStart(J.l(b, "createTime"));
        return day >= first && day < first + trialDays(s) * Store.DAY;
    }

    static JsonArray planOfDay(Store s, JsonObject b, long time) {
        JsonArray out = new JsonArray();
        if (!planOpen(s, b, time)) {
            return out;
        }
        List<JsonObject> plans = new ArrayList<>(s.table("growthPlans"));
        plans.sort(Comparator.comparingLong(x -> Model.onDay(time, J.l(x, "start"))));
        int age = Model.monthAge(J.l(b, "babyBirthday"), time);
        for (JsonObject p : plans) {
            if (age >= J.i(p, "monthFrom") && age <= J.i(p, "monthTo")) {
                // Each day's plan has an id of its own: the day (counted from 1970-01-01) * 10000 + the plan's growthPlanId.
                long id = Model.day(time).toEpochDay() * 10000 + J.l(p, "growthPlanId");
                out.add(J.obj("growthPlanId", id, "timeStart", Model.onDay(time, J.l(p, "start")),
                        "timeEnd", Model.onDay(time, J.l(p, "end")), "courseDetail", J.s(p, "courseDetail"),
                        "observed", observed(s, b, p, time)));
            }
        }
        return out;
    }

    private static JsonObject plan(Req r, JsonObject b) {
        JsonObject p = r.store.find("growthPlans", "growthPlanId", r.id("growthPlanId") % 10000);
        if (p == null) {
            throw Model.notFound("成长方案");
        }
        if (!planOpen(r.store, b, Model.now())) {
            throw Req.refuse(4004, "开通会员后可查看成长方案");
        }
        return p;
    }

    /** The start of the day a day's plan id (see planOfDay) is for. */
    private static long planDay(Req r) {
        return LocalDate.ofEpochDay(r.id("growthPlanId") / 10000).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static List<JsonObject> watchpoints(Store s, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : J.strings(J.a(p, "watchpointIds"))) {
            JsonObject w = s.find("watchpoints", "watchpointId", id);
            if (w != null) {
                out.add(J.pick(w, "watchpointId", "watchpointName", "watchpointItem"));
            }
        }
        return out;
    }

    private static boolean observed(Store s, JsonObject b, JsonObject p, long day) {
        for (JsonObject o : s.all("observations", "babyCode", J.s(b, "babyCode"))) {
            if (J.l(o, "growthPlanId") == J.l(p, "growthPlanId") && Model.sameDay(J.l(o, "day"), day)) {
                return true;
            }
        }
        return false;
    }
}
