// Backend stand-in (the app's real server cannot be had): complaints and feedback, questionnaire links, enrolment, promotion earnings.
package com.dorrerio.kernel.parents.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(KernelServer s) {
        registerFeedback(s);
        registerSignUp(s);
        registerPromotion(s);
    }

    // ---- feedback and questionnaires ----

    private static void registerFeedback(KernelServer s) {
        s.route("user/complaintList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Model.newestFirst(r.store.all("complaints", "_userId", r.userId()), x -> J.l(x, "createTime"))) {
                out.add(J.pick(c, "complaintId", "content", "createTime", "beDealWith", "type"));
            }
            return Model.page(r, out);
        });
        s.route("user/addComplaint", r -> {
            long userId = r.userId();
            String content = r.str("content", "请输入问题描述");
            if (content.length() > 300) {
                throw Req.refuse(1002, "问题描述不能超过300字");
            }
            // Only a complaint sends schoolId (0 when no campus was picked); a suggestion leaves it out.
            boolean complaint = r.has("schoolId");
            long schoolId = r.lng("schoolId", 0);
            if (complaint && r.store.find("schools", "schoolId", schoolId) == null) {
                throw Req.refuse(1002, "请选择校区");
            }
            JsonObject c = r.store.insert("complaints", "complaintId", J.obj("_userId", userId,
                    "type", complaint ? "COMPLAINT" : "FEEDBACK", "content", content, "images", J.arr(r.list("images")),
                    "_schoolId", schoolId, "beDealWith", false, "createTime", Model.now()));
            return J.obj("complaintId", J.l(c, "complaintId"));
        });
        s.route("user/feedbackDetails", r -> {
            JsonObject c = r.store.find("complaints", "complaintId", r.id("complaintId"));
            if (c == null || J.l(c, "_userId") != r.userId()) {
                throw Model.notFound("记录");
            }
            JsonObject school = r.store.find("schools", "schoolId", J.l(c, "_schoolId"));
            return J.obj("beDealWith", J.b(c, "beDealWith"), "content", J.s(c, "content"), "createTime", J.l(c, "createTime"),
                    "repliedUser", J.o(c, "repliedUser"), "schoolName", J.s(school, "schoolName"), "images", J.a(c, "images"));
        });
        s.route("account/feedback", r -> {
            String content = r.str("content", "请输入反馈内容");
            r.store.insert("appFeedback", "feedbackId", J.obj("userId", r.userId(), "content", content,
                    "images", J.arr(r.list("images")), "platform", r.text("type"), "createTime", Model.now()));
            return "提交成功";
        });
        s.route("user/questionnaireList", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonObject q : r.store.table("questionnaireLinks")) {
                out.add(J.pick(q, "title", "linkUrl"));
            }
            return out;
        });
    }

    // ---- enrolment ----

    private static void registerSignUp(KernelServer s) {
        s.route("account/schoolList", r -> {
            String ad = r.text("adCode");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sc : r.store.table("schools")) {
                if (ad == null || J.s(sc, "adCode", "").startsWith(ad) || ad.startsWith(J.s(sc, "adCode", "-"))) {
                    out.add(J.pick(sc, "schoolId", "schoolName", "schoolAddress"));
                }
            }
            return Model.page(r, out);
        });
        s.route("user/applyAdd", r -> {
            long userId = r.userId();
            String code = r.text("targetBabyCode");
            if (code == null) {
                throw Req.refuse(1002, "请选择或者新增宝宝");
            }
            JsonObject b = Model.baby(r, "targetBabyCode");
            JsonObject school = r.store.find("schools", "schoolId", r.lng("schoolId", 0));
            if (school == null) {
                throw Req.refuse(1002, "请选择报名学校");
            }
            String parents = r.str("parentsName", "请输入家长姓名");
            String mobile = r.str("mobile", "请输入联系电话");
            if (!mobile.matches("\\d{11}")) {
                throw Req.refuse(1002, "联系电话不足11位");
            }
            String address = r.str("address", "请输入小区");
            String product = r.str("product", "请选择产品");
            if (!Arrays.asList("FULLTIME", "INTEREST", "ALL").contains(product)) {
                throw Req.refuse(1002, "请选择产品");
            }
            JsonObject a = r.store.insert("signUps", "applyId", J.obj("_userId", userId, "babyCode", J.s(b, "babyCode"),
                    "schoolId", J.l(school, "schoolId"), "parentsName", parents, "mobile", mobile, "address", address,
                    "product", product, "keyNeeds", r.text("keyNeeds"), "createTime", Model.now()));
            return J.obj("applyId", J.l(a, "applyId"));
        });
        s.route("user/applyList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : Model.newestFirst(r.store.all("signUps", "_userId", r.userId()), x -> J.l(x, "createTime"))) {
                JsonObject b = r.store.find("babies", "babyCode", J.s(a, "babyCode"));
                out.add(J.obj("applyId", J.l(a, "applyId"), "parentsName", J.s(a, "parentsName"), "mobile", J.s(a, "mobile"),
                        "createTime", J.l(a, "createTime"), "gender", J.s(b, "babySex")));
            }
            return Model.page(r, out);
        });
        s.route("user/applyDetails", r -> {
            JsonObject a = r.store.find("signUps", "applyId", r.id("applyId"));
            if (a == null || J.l(a, "_userId") != r.userId()) {
                throw Model.notFound("报名记录");
            }
            JsonObject b = r.store.find("babies", "babyCode", J.s(a, "babyCode"));
            JsonObject school = r.store.find("schools", "schoolId", J.l(a, "schoolId"));
            return J.obj("babyName", J.s(b, "babyName"), "babyGender", J.s(b, "babySex"),
                    "babyAge", J.l(b, "babyBirthday"), "schoolName", J.s(school, "schoolName"),
                    "parentsName", J.s(a, "parentsName"), "mobile", J.s(a, "mobile"), "address", J.s(a, "address"),
                    "keyNeeds", J.s(a, "keyNeeds"), "product", J.s(a, "product"));
        });
    }

    // ---- promotion ----

    private static void registerPromotion(KernelServer s) {
        s.route("share/getQrCodeList", r -> {
            JsonObject u = r.user();
            String chosen = J.s(u, "_qrCodeType");
            List<JsonObject> styles = r.store.table("qrCodeStyles");
            JsonArray out = new JsonArray();
            for (JsonObject q : styles) {
                boolean on = chosen == null ? q == styles.get(0) : J.same(q, "type", chosen);
                out.add(J.obj("type", J.s(q, "type"), "qrCodeUrl", J.s(q, "qrCodeUrl"), "isChoose", on));
            }
            return out;
        });
        s.route("share/chooseQrCode", r -> {
            JsonObject u = r.user();
            String type = r.str("qrCodeType", "请选择样式");
            if (r.store.find("qrCodeStyles", "type", type) == null) {
                throw Model.notFound("样式");
            }
            u.addProperty("_qrCodeType", type);
            return Model.ok();
        });
        s.route("share/myShare", r -> {
            JsonObject u = r.user();
            return J.obj("balance", balance(r.store, J.l(u, "userId")), "minWithdraw", J.l(r.store.config(), "minWithdraw"),
                    "generalizeLink", Model.link(J.s(r.store.config(), "generalizeQrLink"), r.host()) + "?uId=" + J.l(u, "userId"));
        });
        s.route("share/generalizeList", r -> {
            long userId = r.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : Model.newestFirst(r.store.all("users", "_inviterId", userId), x -> J.l(x, "createTime"))) {
                String m = J.s(f, "mobile", "");
                out.add(J.obj("userId", J.l(f, "userId"), "avatar", J.s(f, "avatar"), "nick", J.s(f, "nick"),
                        "mobile", m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m));
            }
            return Model.page(r, out);
        });
        s.route("share/myCashback", r -> {
            long userId = r.userId();
            // No month picked (0): every month.
            long time = r.lng("time", 0);
            List<JsonObject> rebates = r.store.all("rebates", "userId", userId);
            JsonArray info = new JsonArray();
            for (JsonObject x : Model.newestFirst(rebates, y -> J.l(y, "createTime"))) {
                if (time == 0 || Model.sameMonth(J.l(x, "createTime"), time)) {
                    JsonObject from = r.store.user(J.l(x, "fromUserId"));
                    info.add(J.obj("avatar", J.s(from, "avatar"), "nick", J.s(from, "nick"), "createTime", J.l(x, "createTime"),
                            "amount", J.l(x, "amount")));
                }
            }
            return J.obj("monthList", months(rebates), "infoList", info);
        });
        s.route("share/generalizeWithdraw", r -> {
            JsonObject u = r.user();
            long userId = J.l(u, "userId");
            long amount = r.lng("amount", 0);
            if (amount <= 0) {
                throw Req.refuse(1002, "请输入提现金额");
            }
            long min = J.l(r.store.config(), "minWithdraw");
            if (amount < min) {
                throw Req.refuse(4000, String.format("小于最小提现金额:%d.%02d", min / 100, min % 100));
            }
            if (amount > balance(r.store, userId)) {
                throw Req.refuse(4000, "可提现余额不足");
            }
            String openId = r.str("wxOpenId", "授权失败");
            long id = r.store.newId();
            r.store.insert("withdrawals", null, J.obj("withdrawId", id, "userId", userId, "amount", amount,
                    "wxNick", r.text("wxNick"), "wxOpenId", openId, "withdrawState", "APPLY", "createTime", Model.now(),
                    "orderSn", "W" + Model.day(Model.now()).toString().replace("-", "") + id));
            return Model.ok();
        });
        s.route("share/generalizeWithdrawList", r -> {
            long userId = r.userId();
            // No month picked (0): every month.
            long time = r.lng("time", 0);
            List<JsonObject> rows = r.store.all("withdrawals", "userId", userId);
            JsonArray info = new JsonArray();
            for (JsonObject w : Model.newestFirst(rows, x -> J.l(x, "createTime"))) {
                if (time == 0 || Model.sameMonth(J.l(w, "createTime"), time)) {
                    info.add(J.obj("withdrawId", J.l(w, "withdrawId"), "weChatMobile", J.s(w, "wxNick"),
                            "withdrawState", J.s(w, "withdrawState"), "amount", J.l(w, "amount"),
                            "createTime", J.l(w, "createTime"), "successful", "SUCCESS".equals(J.s(w, "withdrawState"))));
                }
            }
            return J.obj("infoList", info, "monthList", months(rows));
        });
        s.route("share/withdrawDetails", r -> {
            JsonObject w = r.store.find("withdrawals", "withdrawId", r.id("withdrawId"));
            if (w == null || J.l(w, "userId") != r.userId()) {
                throw Model.notFound("提现记录");
            }
            return J.obj("amount", J.l(w, "amount"), "withdrawInfo", J.arr(Collections.singletonList(
                    J.obj("createTime", J.l(w, "createTime")))),
                    "orderInfo", J.obj("orderSn", J.s(w, "orderSn"), "createTime", J.l(w, "createTime"),
                            "completeTime", J.l(w, "completeTime"), "weChatMobile", J.s(w, "wxNick"),
                            "withdrawState", J.s(w, "withdrawState")));
        });
    }

    /** Rebates earned minus withdrawals not rejected or failed. */
    static long balance(Store s, long userId) {
        long b = 0;
        for (JsonObject x : s.all("rebates", "userId", userId)) {
            b += J.l(x, "amount");
        }
        for (JsonObject w : s.all("withdrawals", "userId", userId)) {
            String st = J.s(w, "withdrawState");
            if (!"REJECT".equals(st) && !"FAIL".equals(st)) {
                b -= J.l(w, "amount");
            }
        }
        return b;
    }

    /** [{month (first day, ms), totalMoney}] newest first. */
    private static JsonArray months(List<JsonObject> rows) {
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (JsonObject x : Model.newestFirst(rows, y -> J.l(y, "createTime"))) {
            sums.merge(Model.monthStart(J.l(x, "createTime")), J.l(x, "amount"), Long::sum);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, Long> e : sums.entrySet()) {
            out.add(J.obj("month", e.getKey(), "totalMoney", e.getValue()));
        }
        return out;
    }
}
