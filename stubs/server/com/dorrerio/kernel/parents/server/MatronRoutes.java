// Backend stand-in (the app's real server cannot be had): matron home, baby tests and reports, resume, certificates, pictures, ability.
package com.dorrerio.kernel.parents.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MatronRoutes {

    private static final Map<String, String> ABILITIES = new LinkedHashMap<>();
    static final Map<String, String> SERVE_TYPES = new LinkedHashMap<>();
    private static final Map<String, Integer> PHOTO_LIMITS = new LinkedHashMap<>();

    static {
        ABILITIES.put("NURSING", "保育能力");
        ABILITIES.put("NUTRITION", "营养能力");
        ABILITIES.put("EDUCATION", "教育能力");
        SERVE_TYPES.put("MATRON", "育婴师");
        SERVE_TYPES.put("NANNY", "月嫂");
        SERVE_TYPES.put("HUSBANDRY", "家政");
        SERVE_TYPES.put("FAMILY", "家教");
        SERVE_TYPES.put("OTHER", "其他");
        PHOTO_LIMITS.put("LICENSE", 1);
        PHOTO_LIMITS.put("WORK", 3);
        PHOTO_LIMITS.put("LIFE", 3);
    }

    private MatronRoutes() {
    }

    static void register(KernelServer s) {
        registerHome(s);
        registerCertificates(s);
        registerTests(s);
        registerResume(s);
        registerAbility(s);
    }

    // ---- matron home ----

    private static void registerHome(KernelServer s) {
        s.route("homepage/matron/banner", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            long now = Model.now();
            int trial = BabyRoutes.trialDays(r.store);
            for (JsonObject b : r.store.where("babies", x -> J.l(x, "_matronId") == J.l(u, "userId"))) {
                long used = (Model.dayStart(now) - Model.dayStart(J.l(b, "createTime"))) / Store.DAY;
                out.add(J.obj("babyCode", J.s(b, "babyCode"), "babyName", J.s(b, "babyName"), "babyPhoto", J.s(b, "babyPhoto"),
                        "babyBirthday", J.l(b, "babyBirthday"), "createTime", J.l(b, "createTime"), "beVip", Model.beVip(b),
                        "vipExpireTime", J.l(b, "vipExpireTime"), "validity", Math.max(0, trial - used),
                        "growpInfo", BabyRoutes.planOfDay(r.store, b, now)));
            }
            return out;
        });
        s.route("homepage/matron/onlineTest", r -> {
            JsonObject u = r.user();
            String type = r.str("type", "请指定类型");
            String url = J.s(J.o(r.store.config(), "onlineTests"), type);
            if (url == null) {
                throw Model.notFound("测试");
            }
            return J.obj("url", Model.link(url, r.host()) + "?uId=" + J.l(u, "userId"), "type", type);
        });
    }

    // ---- certificates and galleries ----

    private static void registerCertificates(KernelServer s) {
        s.route("account/matron/certificateList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Model.newestFirst(r.store.all("certificates", "_userId", r.userId()), x -> J.l(x, "time"))) {
                out.add(J.pick(c, "certificateId", "name", "time", "studyTime", "classifyId", "classifyName", "images"));
            }
            return Model.page(r, out);
        });
        s.route("account/matron/createCertificate", r -> {
            long userId = r.userId();
            String name = r.str("name", "请输入证书名称");
            long study = r.lng("studyTime", 0);
            long time = r.lng("time", 0);
            if (study == 0) {
                throw Req.refuse(1002, "请选择开始学习日期");
            }
            if (time == 0) {
                throw Req.refuse(1002, "请选择获证日期");
            }
            if (time < study) {
                throw Req.refuse(1002, "获证日期不能早于开始学习日期");
            }
            String code = r.str("certificateCode", "请选择证书类型");
            JsonObject classify = null;
            for (JsonObject c : r.store.all("classifies", "classifyType", "CERTIFICATE")) {
                classify = J.same(c, "classifyCode", code) ? c : classify;
            }
            if (classify == null) {
                throw Req.refuse(1002, "请选择证书类型");
            }
            List<String> images = r.list("images");
            if (images.isEmpty()) {
                throw Req.refuse(1002, "请选择证书图片");
            }
            JsonObject c;
            if (r.lng("certificateId", 0) != 0) {
                c = certificate(r);
            } else {
                c = r.store.insert("certificates", "certificateId", J.obj("_userId", userId));
            }
            c.addProperty("name", name);
            c.addProperty("studyTime", study);
            c.addProperty("time", time);
            c.addProperty("classifyId", J.l(classify, "classifyId"));
            c.addProperty("classifyName", J.s(classify, "classifyName"));
            c.addProperty("images", String.join(",", images));
            return J.obj("certificateId", J.l(c, "certificateId"));
        });
        s.route("account/matron/certificateRemove", r -> {
            r.store.remove("certificates", certificate(r));
            return Model.ok();
        });
        s.route("account/matron/certificateRemoveImage", r -> {
            JsonObject c = certificate(r);
            String path = r.str("imagePath", "请选择图片");
            List<String> images = new ArrayList<>(Arrays.asList(J.s(c, "images", "").split(",")));
            if (!images.remove(path)) {
                throw Model.notFound("图片");
            }
            c.addProperty("images", String.join(",", images));
            return Model.ok();
        });
        s.route("account/matron/pictureList", r -> {
            String type = pictureType(r);
            long userId = r.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : Model.newestFirst(r.store.where("pictures", x -> J.l(x, "_userId") == userId && J.same(x, "type", type)),
                    x -> J.l(x, "createTime"))) {
                out.add(J.pick(p, "pictureId", "pictureUrl"));
            }
            return Model.page(r, out);
        });
        s.route("account/matron/pictureBind", r -> {
            String type = pictureType(r);
            long userId = r.userId();
            List<String> urls = r.list("pictureUrls");
            if (urls.isEmpty()) {
                throw Req.refuse(1002, "请选择图片");
            }
            for (String url : urls) {
                r.store.insert("pictures", "pictureId", J.obj("_userId", userId, "type", type, "pictureUrl", url,
                        "createTime", Model.now()));
            }
            return Model.ok();
        });
        s.route("account/matron/pictureDelete", r -> {
            String type = pictureType(r);
            long userId = r.userId();
            List<Long> ids = r.ids("pictureIds");
            if (ids.isEmpty()) {
                throw Req.refuse(1002, "还没有选择要删除的图片");
            }
            for (long id : ids) {
                JsonObject p = r.store.find("pictures", "pictureId", id);
                if (p == null || J.l(p, "_userId") != userId || !J.same(p, "type", type)) {
                    throw Model.notFound("图片");
                }
            }
            for (long id : ids) {
                r.store.remove("pictures", r.store.find("pictures", "pictureId", id));
            }
            return Model.ok();
        });
    }

    private static JsonObject certificate(Req r) {
        JsonObject c = r.store.find("certificates", "certificateId", r.id("certificateId"));
        if (c == null || J.l(c, "_userId") != r.userId()) {
            throw Model.notFound("证书");
        }
        return c;
    }

    private static String pictureType(Req r) {
        String type = r.str("type", "请指定图片类型");
        if (!"PHOTO".equals(type) && !"LETTER".equals(type)) {
            throw Req.refuse(1002, "不支持的图片类型");
        }
        return type;
    }

    // ---- tests ----

    private static void registerTests(KernelServer s) {
        s.route("evaluation/matron/abilityHistory", r -> history(r, "abilityResults", "abilityId"));
        s.route("evaluation/matron/kernelHistory", r -> history(r, "kernelResults", "kernelId"));
        s.route("evaluation/matron/comprehensiveList", r -> {
            JsonObject b = Model.baby(r, "targetBabyCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : Model.newestFirst(r.store.all("comprehensiveResults", "babyCode", J.s(b, "babyCode")), y -> J.l(y, "createTime"))) {
                out.add(J.pick(x, "id", "month", "createTime"));
            }
            return Model.page(r, out);
        });
        s.route("evaluation/matron/abilityInfo", r -> testInfo(r, "abilityResults"));
        s.route("evaluation/matron/kernelInfo", r -> testInfo(r, "kernelResults"));
        s.route("evaluation/matron/abilityQuestiones", r -> {
            int month = monthArg(r);
            JsonArray out = new JsonArray();
            for (JsonObject q : inRange(r.store, "abilityQuestions", month)) {
                JsonArray options = new JsonArray();
                for (JsonObject o : J.objs(J.a(q, "options"))) {
                    options.add(J.obj("optionId", J.l(o, "optionId"), "content", J.s(o, "content"), "answerIndex", 0));
                }
                JsonObject x = J.pick(q, "questionId", "question", "image", "description", "partName", "partCode");
                x.add("options", options);
                x.addProperty("beAnswer", false);
                out.add(x);
            }
            return out;
        });
        s.route("evaluation/matron/abilityUpload", r -> {
            JsonObject b = Model.baby(r, "targetBabyCode");
            int month = monthArg(r);
            List<JsonObject> answers = answers(r);
            Map<String, JsonObject> parts = new LinkedHashMap<>();
            for (JsonObject q : inRange(r.store, "abilityQuestions", month)) {
                JsonObject part = parts.computeIfAbsent(J.s(q, "partCode"), k -> J.obj("partCode", k,
                        "partName", J.s(q, "partName"), "score", 0, "total", 0));
                long best = 0;
                long got = 0;
                for (JsonObject o : J.objs(J.a(q, "options"))) {
                    best = Math.max(best, J.l(o, "score"));
                    for (JsonObject a : answers) {
                        if (J.l(a, "questionId") == J.l(q, "questionId") && J.l(a, "optionId") == J.l(o, "optionId")) {
                            got = J.l(o, "score");
                        }
                    }
                }
                part.addProperty("total", J.l(part, "total") + best);
                part.addProperty("score", J.l(part, "score") + got);
            }
            long id = r.store.newId();
            r.store.insert("abilityResults", null, J.obj("abilityId", id, "babyCode", J.s(b, "babyCode"), "monthAge", month,
                    "userId", r.userId(), "parts", J.arr(new ArrayList<>(parts.values())), "answers", J.arr(answers),
                    "createTime", Model.now()));
            return J.obj("abilityId", id);
        });
        s.route("evaluation/matron/abilityResult", r -> abilityReport(r.store, r.host(), result(r, "abilityResults", "abilityId", "abilityId")));
        s.route("evaluation/matron/kernelQuestiones", r -> {
            String type = r.str("type", "请指定测评类型");
            int month = monthArg(r);
            boolean down = r.bool("down");
            if (month > 36) {
                // Past the top age: the type is finished.
                return J.obj("questionId", 0, "monthAge", 36);
            }
            List<JsonObject> questions = r.store.all("kernelQuestions", "type", type);
            if (questions.isEmpty()) {
                throw Model.notFound("测评题目");
            }
            JsonObject pick = null;
            JsonObject cover = null;
            for (JsonObject q : questions) {
                int m = J.i(q, "monthAge");
                boolean fits = down ? m <= month : m >= month;
                boolean closer = pick == null || (down ? m > J.i(pick, "monthAge") : m < J.i(pick, "monthAge"));
                if (fits && closer) {
                    pick = q;
                }
                if (cover == null || (m <= month ? m > J.i(cover, "monthAge") || J.i(cover, "monthAge") > month : m < J.i(cover, "monthAge"))) {
                    cover = q;
                }
            }
            if (pick == null) {
                // None left in this direction: the question whose age range holds the month (the
                // last one at or below it, else the first one), asked at that month.
                JsonObject x = J.pick(cover, "questionId", "description", "image", "explain");
                x.addProperty("monthAge", month);
                return x;
            }
            return J.pick(pick, "questionId", "monthAge", "description", "image", "explain");
        });
        s.route("evaluation/matron/kernelUpload", r -> {
            JsonObject b = Model.baby(r, "targetBabyCode");
            int month = monthArg(r);
            List<JsonObject> answers = answers(r);
            long id = r.store.newId();
            r.store.insert("kernelResults", null, J.obj("kernelId", id, "babyCode", J.s(b, "babyCode"), "monthAge", month,
                    "userId", r.userId(), "types", J.arr(answers), "createTime", Model.now()));
            return J.obj("kernelId", id);
        });
        s.route("evaluation/matron/kernelResult", r -> kernelReport(r.store, r.host(), result(r, "kernelResults", "kernelId", "kernelId")));
        s.route("evaluation/matron/submitRemark", r -> {
            // kernelId carries the id of either report (ids are unique across the tables).
            JsonObject x = r.store.find("kernelResults", "kernelId", r.id("kernelId")) != null
                    ? result(r, "kernelResults", "kernelId", "kernelId") : result(r, "abilityResults", "abilityId", "kernelId");
            x.addProperty("remark", r.str("content", "请输入内容"));
            return Model.ok();
        });
        s.route("evaluation/matron/comprehensive", r -> {
            int month = Math.max(1, monthArg(r));
            JsonArray out = new JsonArray();
            for (JsonObject q : inRange(r.store, "comprehensiveQuestions", month)) {
                JsonArray options = new JsonArray();
                for (JsonObject o : J.objs(J.a(q, "options"))) {
                    options.add(J.obj("optionId", J.l(o, "optionId"), "grade", J.l(o, "grade"), "content", J.s(o, "content"),
                            "choose", false));
                }
                out.add(J.obj("description", J.s(q, "description"), "options", options, "beAnswer", false));
            }
            return out;
        });
        s.route("evaluation/matron/uploadComprehensive", r -> {
            JsonObject b = Model.baby(r, "targetBabyCode");
            int month = monthArg(r);
            List<JsonObject> answers = answers(r);
            long score = 0;
            long total = 0;
            for (JsonObject q : inRange(r.store, "comprehensiveQuestions", month)) {
                long best = 0;
                for (JsonObject o : J.objs(J.a(q, "options"))) {
                    best = Math.max(best, J.l(o, "grade"));
                    for (JsonObject a : answers) {
                        if (J.l(a, "optionId") == J.l(o, "optionId")) {
                            score += J.l(o, "grade");
                        }
                    }
                }
                total += best;
            }
            long id = r.store.newId();
            r.store.insert("comprehensiveResults", null, J.obj("id", id, "babyCode", J.s(b, "babyCode"), "month", month,
                    "score", score, "total", total, "userId", r.userId(), "answers", J.arr(answers), "createTime", Model.now()));
            return J.obj("id", id);
        });
        s.route("evaluation/matron/comprehensiveResult", r -> comprehensiveReport(r.store, r.host(), result(r, "comprehensiveResults", "id", "resultId")));
        s.route("evaluation/matron/manycover", r -> cover(r, "abilityResults", "abilityId"));
        s.route("evaluation/matron/kernelcover", r -> cover(r, "kernelResults", "kernelId"));
        s.route("evaluation/matron/comprehensivecover", r -> cover(r, "comprehensiveResults", "id"));
    }

    // The reports of stored results (host: the address the client reached the server at), as the result APIs
    // answer them and the report page (Pages) shows them.

    static JsonObject abilityReport(Store s, String host, JsonObject x) {
        JsonObject b = s.find("babies", "babyCode", J.s(x, "babyCode"));
        JsonArray evaluation = new JsonArray();
        long score = 0;
        long total = 0;
        List<String> strong = new ArrayList<>();
        for (JsonObject p : J.objs(J.a(x, "parts"))) {
            score += J.l(p, "score");
            total += J.l(p, "total");
            if (J.l(p, "total") > 0 && J.l(p, "score") * 5 >= J.l(p, "total") * 4) {
                strong.add(J.s(p, "partName"));
            }
            JsonArray hist = new JsonArray();
            for (JsonObject old : earlier(s, "abilityResults", x)) {
                for (JsonObject op : J.objs(J.a(old, "parts"))) {
                    if (J.same(op, "partCode", J.s(p, "partCode"))) {
                        hist.add(J.obj("score", (float) J.l(op, "score"), "monthAge", J.i(old, "monthAge"),
                                "total", (float) J.l(op, "total")));
                    }
                }
            }
            evaluation.add(J.obj("partName", J.s(p, "partName"), "score", (float) J.l(p, "score"),
                    "total", (float) J.l(p, "total"), "historyScore", hist));
        }
        String details = "本次测评总得分" + score + "/" + total + "。"
                + (strong.isEmpty() ? "各能区均有提升空间，建议多做针对性游戏。" : "表现较好的能区：" + String.join("、", strong) + "。");
        return report(s, host, x, b, "abilityId", details, J.obj("remark", J.s(x, "remark"), "evaluation", evaluation));
    }

    static JsonObject kernelReport(Store s, String host, JsonObject x) {
        JsonObject b = s.find("babies", "babyCode", J.s(x, "babyCode"));
        JsonArray evaluation = new JsonArray();
        double sum = 0;
        List<JsonObject> types = J.objs(J.a(x, "types"));
        for (JsonObject t : types) {
            evaluation.add(J.obj("type", J.s(t, "type"), "kernelAge", J.i(t, "monthAge")));
            sum += J.i(t, "monthAge");
        }
        int month = Math.max(1, J.i(x, "monthAge"));
        long iq = types.isEmpty() ? 0 : Math.round(sum / types.size() / month * 100);
        JsonArray history = new JsonArray();
        for (JsonObject old : earlier(s, "kernelResults", x)) {
            JsonArray ev = new JsonArray();
            long avg = 0;
            for (JsonObject t : J.objs(J.a(old, "types"))) {
                ev.add(J.obj("type", J.s(t, "type"), "kernelAge", J.l(t, "monthAge")));
                avg += J.l(t, "monthAge");
            }
            int n = J.a(old, "types").size();
            history.add(J.obj("monthAge", J.l(old, "monthAge"), "kernelAge", n == 0 ? 0 : avg / n, "evaluation", ev));
        }
        String level = iq >= 130 ? "优秀" : iq >= 110 ? "聪明" : iq >= 80 ? "中等" : iq >= 70 ? "偏低" : "发育迟缓";
        String details = "宝宝实际月龄" + month + "个月，综合发育商" + iq + "，评价：" + level + "。";
        return report(s, host, x, b, "kernelId", details, J.obj("iqResult", iq, "evaluation", evaluation, "history", history));
    }

    static JsonObject comprehensiveReport(Store s, String host, JsonObject x) {
        JsonObject b = s.find("babies", "babyCode", J.s(x, "babyCode"));
        long total = Math.max(1, J.l(x, "total"));
        long pct = J.l(x, "score") * 100 / total;
        String details = "综合发展得分" + J.l(x, "score") + "/" + J.l(x, "total") + "，"
                + (pct >= 80 ? "发展良好。" : pct >= 60 ? "发展正常，部分方面可加强。" : "建议加强日常引导与训练。");
        return report(s, host, x, b, "id", details, J.obj("month", J.i(x, "month"), "score", J.l(x, "score"),
                "total", J.l(x, "total")));
    }

    private static int monthArg(Req r) {
        int m = r.num("monthAge", -1);
        if (m < 0) {
            throw Req.refuse(1002, "请指定宝宝月龄");
        }
        return m;
    }

    private static List<JsonObject> inRange(Store s, String table, int month) {
        return s.where(table, q -> month >= J.i(q, "monthFrom") && month <= J.i(q, "monthTo"));
    }

    private static List<JsonObject> answers(Req r) {
        JsonElement e = r.json("result");
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) {
            throw Req.refuse(1002, "请完成测评后再提交");
        }
        return J.objs(e.getAsJsonArray());
    }

    private static Object history(Req r, String table, String idKey) {
        JsonObject b = Model.baby(r, "targetBabyCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : Model.newestFirst(r.store.all(table, "babyCode", J.s(b, "babyCode")), y -> J.l(y, "createTime"))) {
            out.add(J.obj(idKey, J.l(x, idKey), "monthAge", J.l(x, "monthAge"), "createTime", J.l(x, "createTime")));
        }
        return Model.page(r, out);
    }

    private static Object testInfo(Req r, String table) {
        JsonObject b = Model.requireCurrentBaby(r);
        List<JsonObject> rows = Model.newestFirst(r.store.all(table, "babyCode", J.s(b, "babyCode")), y -> J.l(y, "createTime"));
        return J.obj("babyCode", J.s(b, "babyCode"), "monthAge", Model.monthAge(J.l(b, "babyBirthday"), Model.now()),
                "testCount", rows.size(), "lastTestTime", rows.isEmpty() ? 0 : J.l(rows.get(0), "createTime"));
    }

    private static JsonObject result(Req r, String table, String idKey, String field) {
        JsonObject x = r.store.find(table, idKey, r.id(field));
        if (x == null || !Model.canSee(r.store, r.user(), r.store.find("babies", "babyCode", J.s(x, "babyCode")))) {
            throw Model.notFound("测评报告");
        }
        return x;
    }

    /** Earlier results of the same baby, oldest first. */
    private static List<JsonObject> earlier(Store s, String table, JsonObject x) {
        List<JsonObject> out = s.where(table, y -> J.same(y, "babyCode", J.s(x, "babyCode")) && J.l(y, "createTime") < J.l(x, "createTime"));
        out.sort(Comparator.comparingLong(y -> J.l(y, "createTime")));
        return out;
    }

    private static JsonObject report(Store s, String host, JsonObject x, JsonObject b, String idKey, String details, JsonObject extra) {
        JsonObject cover = s.find("covers", "id", J.l(x, "coverId"));
        if (cover == null && !s.table("covers").isEmpty()) {
            cover = s.table("covers").get(0);
        }
        JsonObject o = J.obj("babyInfo", J.obj("babyCode", J.s(b, "babyCode"), "babyPhoto", J.s(b, "babyPhoto"),
                "babyBirthday", J.l(b, "babyBirthday"), "babyName", J.s(b, "babyName")),
                "monthAge", J.i(x, "monthAge"), "evaluateDetails", details, "cover", J.s(cover, "url"),
                "coverBottom", J.s(s.config(), "reportCoverBottom"),
                "shareInfo", J.obj("shareTitle", J.s(b, "babyName") + "的测评报告", "shareContent", details,
                        "shareLink", Model.link(J.s(s.config(), "reportShareLink"), host) + "?" + idKey + "=" + J.l(x, idKey),
                        "shareImage", J.s(cover, "url")));
        o.addProperty(idKey, J.l(x, idKey));
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private static Object cover(Req r, String table, String idKey) {
        JsonObject x = r.store.find(table, idKey, r.id("evaluationId"));
        if (x == null || !Model.canSee(r.store, r.user(), r.store.find("babies", "babyCode", J.s(x, "babyCode")))) {
            throw Model.notFound("测评报告");
        }
        if (r.store.find("covers", "id", r.id("coverId")) == null) {
            throw Model.notFound("封面");
        }
        x.addProperty("coverId", r.id("coverId"));
        return Model.ok();
    }

    // ---- resume ----

    private static void registerResume(KernelServer s) {
        s.route("resume/myResume", r -> {
            JsonObject u = r.user();
            long userId = J.l(u, "userId");
            JsonObject base = r.store.find("resumeBase", "_userId", userId);
            int filled = 0;
            String[] keys = {"name", "birthday", "nativePlace", "permanent", "character", "ability"};
            for (String k : keys) {
                filled += base != null && J.has(base, k) && !J.s(base, k).isEmpty() ? 1 : 0;
            }
            String name = base == null ? J.s(u, "nick") : J.s(base, "name");
            return J.obj("baseInfoProgress", filled * 100 / keys.length,
                    "loadImages", !r.store.all("resumePhotos", "_userId", userId).isEmpty(),
                    "loadRecommendation", r.store.find("recommendations", "_userId", userId) != null,
                    "isShowResume", base != null,
                    "shareInfo", J.obj("shareTitle", name + "的简历", "shareContent", "育婴师" + name + "的个人简历",
                            "shareLink", Model.link(J.s(r.store.config(), "resumeShareLink"), r.host()) + "?uId=" + userId,
                            "appLink", Model.link(J.s(r.store.config(), "resumeShareLink"), r.host()) + "?uId=" + userId));
        });
        s.route("resume/baseInfo", r -> {
            JsonObject base = r.store.find("resumeBase", "_userId", r.userId());
            return base == null ? J.obj("id", 0) : base;
        });
        s.route("resume/saveBaseInfo", r -> {
            long userId = r.userId();
            String name = r.str("name", "请输入姓名");
            long birthday = r.lng("birthday", 0);
            if (birthday == 0) {
                throw Req.refuse(1002, "请选择出生日期");
            }
            String nativePlace = r.str("nativePlace", "请选择籍贯");
            String permanent = r.str("permanent", "请选择常住地");
            String character = r.str("character", "请选择性格特点");
            String ability = r.str("ability", "请选择特长能力");
            boolean hasChildren = r.bool("hasChildren");
            JsonArray children = new JsonArray();
            if (hasChildren) {
                JsonElement c = r.json("children");
                if (c == null || !c.isJsonArray() || c.getAsJsonArray().size() == 0) {
                    throw Req.refuse(1002, "还有子女信息没有填写完整");
                }
                for (JsonObject child : J.objs(c.getAsJsonArray())) {
                    if (!J.has(child, "babyName") || !J.has(child, "babySex") || !J.has(child, "babyAge")) {
                        throw Req.refuse(1002, "还有子女信息没有填写完整");
                    }
                    children.add(J.pick(child, "babyName", "babySex", "babyAge"));
                }
            }
            JsonObject base = r.store.find("resumeBase", "_userId", userId);
            if (base == null) {
                base = r.store.insert("resumeBase", "id", J.obj("_userId", userId));
            }
            base.addProperty("name", name);
            base.addProperty("birthday", birthday);
            base.addProperty("nativePlace", nativePlace);
            base.addProperty("nativePlaceCode", r.text("nativePlaceCode"));
            base.addProperty("permanent", permanent);
            base.addProperty("permanentCode", r.text("permanentCode"));
            base.addProperty("character", character);
            base.addProperty("ability", ability);
            base.addProperty("hasChildren", hasChildren);
            base.add("children", children);
            return J.obj("id", J.l(base, "id"));
        });
        s.route("resume/workList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : Model.newestFirst(r.store.all("resumeWorks", "_userId", r.userId()), x -> J.l(x, "serverStart"))) {
                JsonObject o = J.pick(w, "workId", "babyName", "babyAge", "serverStart", "serverEnd", "serverType",
                        "serverAddress", "serverAddressCode", "serverImages");
                o.addProperty("serverTypeName", SERVE_TYPES.get(J.s(w, "serverType")));
                String images = J.s(w, "serverImages", "");
                o.addProperty("babyCover", images.isEmpty() ? null : images.split(",")[0]);
                out.add(o);
            }
            return out;
        });
        s.route("resume/saveWorkInfo", r -> {
            long userId = r.userId();
            String babyName = r.str("babyName", "请输入姓名");
            String babyAge = r.str("babyAge", "请输入月龄");
            String address = r.str("serverAddress", "请选择地址");
            long start = r.lng("serverStart", 0);
            long end = r.lng("serverEnd", 0);
            if (start == 0) {
                throw Req.refuse(1002, "请选择开始时间");
            }
            if (end == 0) {
                throw Req.refuse(1002, "请选择结束时间");
            }
            if (end < start) {
                throw Req.refuse(1002, "结束时间不能早于开始时间");
            }
            String type = r.str("serverType", "请选择服务类型");
            if (!SERVE_TYPES.containsKey(type)) {
                throw Req.refuse(1002, "请选择服务类型");
            }
            List<String> urls = r.list("serverUrls");
            if (urls.size() > 3) {
                throw Req.refuse(1002, "最多上传3张图片");
            }
            JsonObject w;
            if (r.lng("id", 0) != 0) {
                w = r.store.find("resumeWorks", "workId", r.lng("id", 0));
                if (w == null || J.l(w, "_userId") != userId) {
                    throw Model.notFound("工作经历");
                }
            } else {
                w = r.store.insert("resumeWorks", "workId", J.obj("_userId", userId));
            }
            w.addProperty("babyName", babyName);
            w.addProperty("babyAge", babyAge);
            w.addProperty("serverStart", start);
            w.addProperty("serverEnd", end);
            w.addProperty("serverAddress", address);
            w.addProperty("serverAddressCode", r.text("serverAddressCode"));
            w.addProperty("serverType", type);
            if (r.has("serverUrls")) {
                w.addProperty("serverImages", String.join(",", urls));
            }
            return J.obj("workId", J.l(w, "workId"));
        });
        s.route("resume/recommendation", r -> {
            JsonObject rec = r.store.find("recommendations", "_userId", r.userId());
            return rec == null ? J.obj("id", 0) : rec;
        });
        s.route("resume/saveRecommendation", r -> {
            long userId = r.userId();
            String address = r.str("serverAddressCode", "请选择地区");
            String type = r.str("serverType", "请选择服务类型");
            if (!SERVE_TYPES.containsKey(type)) {
                throw Req.refuse(1002, "请选择服务类型");
            }
            String url = r.str("recommendationUrl", "请上传推荐信图片");
            // The area's name, from the region codes the picker sent (province, city, district).
            List<String> names = new ArrayList<>();
            for (String code : r.list("serverAddressCode")) {
                JsonObject region = r.store.find("regions", "adcode", code);
                if (region != null) {
                    names.add(J.s(region, "name"));
                }
            }
            JsonObject rec = r.store.find("recommendations", "_userId", userId);
            if (rec == null) {
                rec = r.store.insert("recommendations", "id", J.obj("_userId", userId));
            }
            rec.addProperty("serverAddressCode", address);
            rec.addProperty("serverAddress", String.join("-", names));
            rec.addProperty("serverType", type);
            rec.addProperty("recommendationUrl", url);
            return J.obj("id", J.l(rec, "id"));
        });
        s.route("resume/delRecommendation", r -> {
            JsonObject rec = r.store.find("recommendations", "id", r.id("id"));
            if (rec == null || J.l(rec, "_userId") != r.userId()) {
                throw Model.notFound("推荐信");
            }
            r.store.remove("recommendations", rec);
            return Model.ok();
        });
        s.route("resume/selfEvaluation", r -> {
            JsonObject e = r.store.find("selfEvaluations", "_userId", r.userId());
            return e == null ? J.obj("id", 0) : e;
        });
        s.route("resume/saveEvaluation", r -> {
            long userId = r.userId();
            String text = r.str("evaluation", "请输入评价内容");
            if (text.length() > 500) {
                throw Req.refuse(1002, "评价内容不能超过500字");
            }
            JsonObject e = r.store.find("selfEvaluations", "_userId", userId);
            if (e == null) {
                e = r.store.insert("selfEvaluations", "id", J.obj("_userId", userId));
            }
            e.addProperty("evaluation", text);
            return J.obj("id", J.l(e, "id"));
        });
        s.route("resume/myPhotos", r -> {
            long userId = r.userId();
            JsonObject out = new JsonObject();
            for (String type : PHOTO_LIMITS.keySet()) {
                JsonArray list = new JsonArray();
                for (JsonObject p : r.store.where("resumePhotos", x -> J.l(x, "_userId") == userId && J.same(x, "photoType", type))) {
                    list.add(J.pick(p, "photoId", "photoUrl"));
                }
                out.add(type.toLowerCase() + "List", list);
            }
            return out;
        });
        s.route("resume/uploadPhoto", r -> {
            long userId = r.userId();
            String type = r.str("photoType", "请指定照片类型");
            Integer limit = PHOTO_LIMITS.get(type);
            if (limit == null) {
                throw Req.refuse(1002, "不支持的照片类型");
            }
            List<String> urls = r.list("photoUrls");
            if (urls.isEmpty()) {
                throw Req.refuse(1002, "请选择照片");
            }
            int have = r.store.where("resumePhotos", x -> J.l(x, "_userId") == userId && J.same(x, "photoType", type)).size();
            if (have + urls.size() > limit) {
                throw Req.refuse(4000, "最多上传" + limit + "张");
            }
            for (String url : urls) {
                r.store.insert("resumePhotos", "photoId", J.obj("_userId", userId, "photoType", type, "photoUrl", url));
            }
            return Model.ok();
        });
        s.route("resume/delPhoto", r -> {
            JsonObject p = r.store.find("resumePhotos", "photoId", r.id("photoId"));
            if (p == null || J.l(p, "_userId") != r.userId()) {
                throw Model.notFound("照片");
            }
            r.store.remove("resumePhotos", p);
            return Model.ok();
        });
    }

    // ---- ability values and the older teacherUser/* ability API ----

    private static void registerAbility(KernelServer s) {
        s.route("nursery/myAbilityInfo", r -> {
            JsonObject u = matron(r);
            JsonObject a = J.o(u, "_ability");
            return J.obj("nursing", String.valueOf(J.l(a, "nursing")), "education", String.valueOf(J.l(a, "education")),
                    "nutrition", String.valueOf(J.l(a, "nutrition")), "rank", String.valueOf(rank(r.store, u, null)),
                    "dimension", J.obj("nursing", J.l(a, "nursing"), "education", J.l(a, "education"),
                            "nutrition", J.l(a, "nutrition")));
        });
        s.route("nursery/rankInfo", r -> {
            JsonObject u = matron(r);
            String key = abilityKey(r, "abilityType");
            JsonArray list = new JsonArray();
            for (JsonObject m : ranked(r.store, key)) {
                list.add(J.obj("userCover", J.s(m, "avatar"), "userName", J.s(m, "nick"),
                        "abilityValue", String.valueOf(value(m, key))));
            }
            return J.obj("userCover", J.s(u, "avatar"), "userName", J.s(u, "nick"), "rank", String.valueOf(rank(r.store, u, key)),
                    "abilityValue", String.valueOf(value(u, key)), "rankList", list);
        });
        s.route("teacherUser/myAbility", r -> {
            JsonObject u = matron(r);
            JsonArray info = new JsonArray();
            long sum = 0;
            for (Map.Entry<String, String> e : ABILITIES.entrySet()) {
                long v = value(u, e.getKey().toLowerCase());
                sum += v;
                info.add(J.obj("abilityCode", e.getKey(), "abilityName", e.getValue(), "kpiWeight", (float) v, "percent", v / 100f));
            }
            return J.obj("salary", J.l(r.store.config(), "baseSalary") * sum / (100 * ABILITIES.size()), "abilityInfo", info);
        });
        s.route("teacherUser/abilityClassify", r -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, String> e : ABILITIES.entrySet()) {
                out.add(J.obj("abilityCode", e.getKey(), "abilityName", e.getValue()));
            }
            return out;
        });
        s.route("teacherUser/abilityRankList", r -> {
            JsonObject u = matron(r);
            String key = abilityKey(r, "abilityCode");
            JsonArray list = new JsonArray();
            for (JsonObject m : ranked(r.store, key)) {
                list.add(J.obj("userId", J.l(m, "userId"), "userName", J.s(m, "nick"), "userCover", J.s(m, "avatar"),
                        "abilityValue", value(m, key)));
            }
            return J.obj("mode", r.text("mode"), "rank", rank(r.store, u, key), "rankList", list);
        });
        s.route("teacherUser/abilityIncrease", r -> {
            JsonObject u = matron(r);
            JsonArray out = new JsonArray();
            for (Map.Entry<String, String> e : ABILITIES.entrySet()) {
                out.add(J.obj("abilityCode", e.getKey(), "abilityName", e.getValue(), "kpiWeightInfo",
                        J.arr(Collections.singletonList(J.obj("kpiWeight", (float) value(u, e.getKey().toLowerCase()),
                                "time", Model.now())))));
            }
            return out;
        });
    }

    private static JsonObject matron(Req r) {
        JsonObject u = r.user();
        if (!Model.isMatron(u)) {
            throw Req.refuse(1003, "仅育婴师可查看");
        }
        return u;
    }

    private static String abilityKey(Req r, String field) {
        String type = r.str(field, "请指定能力类型");
        if (!ABILITIES.containsKey(type)) {
            throw Req.refuse(1002, "不支持的能力类型");
        }
        return type.toLowerCase();
    }

    /** One ability value (key = nursing|nutrition|education) or, with key null, the sum. */
    private static long value(JsonObject u, String key) {
        JsonObject a = J.o(u, "_ability");
        if (key != null) {
            return J.l(a, key);
        }
        return J.l(a, "nursing") + J.l(a, "nutrition") + J.l(a, "education");
    }

    private static List<JsonObject> ranked(Store s, String key) {
        List<JsonObject> list = s.where("users", x -> Model.isMatron(x) && J.has(x, "_ability"));
        list.sort(Comparator.comparingLong((JsonObject x) -> value(x, key)).reversed());
        return list;
    }

    private static int rank(Store s, JsonObject u, String key) {
        int better = 0;
        for (JsonObject m : ranked(s, key)) {
            better += value(m, key) > value(u, key) ? 1 : 0;
        }
        return better + 1;
    }
}
