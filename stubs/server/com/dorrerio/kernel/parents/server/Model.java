// Backend stand-in (the app's real server cannot be had): shared rules over the store (users, babies, access, paging, time).
package com.dorrerio.kernel.parents.server;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToLongFunction;

final class Model {

    static final String MATRON = "MATRON";

    private Model() {
    }

    static JsonObject ok() {
        return new JsonObject();
    }

    static Req.Refusal notFound(String what) {
        return Req.refuse(3000, what + "不存在");
    }

    // ---- time ----

    static long now() {
        return System.currentTimeMillis();
    }

    static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static long dayStart(long ms) {
        return day(ms).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static long dayEnd(long ms) {
        return dayStart(ms) + Store.DAY - 1;
    }

    static boolean sameDay(long a, long b) {
        return day(a).equals(day(b));
    }

    static boolean sameMonth(long a, long b) {
        LocalDate x = day(a);
        LocalDate y = day(b);
        return x.getYear() == y.getYear() && x.getMonthValue() == y.getMonthValue();
    }

    static long monthStart(long ms) {
        return day(ms).withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Whole months from birthday to at. */
    static int monthAge(long birthday, long at) {
        return (int) Math.max(0, ChronoUnit.MONTHS.between(day(birthday), day(at)));
    }

    /** The time of day (ms since midnight) moved onto the given day. */
    static long onDay(long day, long timeOfDay) {
        return dayStart(day) + (timeOfDay - dayStart(timeOfDay));
    }

    /** A link from the config: "{host}" stands for the address the client reached this server at. */
    static String link(String template, String host) {
        return template.replace("{host}", host);
    }

    // ---- paging ----

    /** PageListEntity JSON: content, totalPages, totalElements (+ number, size, first, last). */
    static JsonObject page(Req r, List<JsonObject> all) {
        int size = r.size();
        int page = r.page();
        int total = all.size();
        int pages = (total + size - 1) / size;
        int from = Math.min(total, (page - 1) * size);
        int to = Math.min(total, from + size);
        return J.obj("content", J.arr(all.subList(from, to)), "totalPages", pages, "totalElements", total,
                "number", page, "size", size, "first", page == 1, "last", page >= pages);
    }

    static <T> List<T> newestFirst(List<T> rows, ToLongFunction<T> time) {
        List<T> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong(time).reversed());
        return out;
    }

    // ---- users ----

    static boolean isMatron(JsonObject user) {
        return MATRON.equals(J.s(user, "roleCode"));
    }

    static String imIdentifier(JsonObject user) {
        return "kernel_" + J.l(user, "userId");
    }

    /** The family questionnaire is still to be filled: asked of parents at login, and of a matron before she switches to parent. */
    static boolean needFill(Store s, JsonObject user) {
        return s.where("answers", a -> J.l(a, "userId") == J.l(user, "userId") && "ENTRANCE".equals(J.s(a, "type"))).isEmpty();
    }

    static JsonObject userJson(Store s, JsonObject u, JsonObject baby) {
        List<JsonObject> babies = babiesOf(s, u);
        boolean schoolSign = false;
        for (JsonObject b : babies) {
            schoolSign |= isSchoolBaby(b);
        }
        String id = imIdentifier(u);
        return J.obj("userId", J.l(u, "userId"), "nick", J.s(u, "nick"), "avatar", J.s(u, "avatar"),
                "hasWechat", J.has(u, "_wechatId"), "mobile", J.s(u, "mobile"), "wechatNo", J.s(u, "wechatNo"),
                "sex", J.s(u, "sex"), "birthday", J.l(u, "birthday"), "roleCode", J.s(u, "roleCode", ""),
                "account", J.s(u, "account", J.s(u, "mobile")), "beVip", baby != null && beVip(baby),
                "expireTime", baby == null ? 0 : J.l(baby, "vipExpireTime"),
                "userBabys", baby == null ? null : userBaby(s, baby, u), "imIdentifier", id,
                "imUserSig", s.sign(id), "needFill", needFill(s, u),
                "needApprove", isMatron(u) && J.b(u, "needApprove"), "beSchoolSign", schoolSign);
    }

    static JsonObject loginResult(Store s, JsonObject u, String token) {
        JsonObject baby = storedBaby(s, u);
        return J.obj("token", token, "user", userJson(s, u, baby), "needPhone", !J.has(u, "mobile"));
    }

    // ---- babies ----

    static boolean beVip(JsonObject baby) {
        return J.l(baby, "vipExpireTime") > now();
    }

    static boolean isSchoolBaby(JsonObject baby) {
        return J.l(baby, "_classId") != 0;
    }

    static JsonObject userBaby(Store s, JsonObject b, JsonObject viewer) {
        long since = J.l(viewer, "userId") == J.l(b, "_matronId") && J.has(b, "_matronSince")
                ? J.l(b, "_matronSince") : J.l(b, "createTime");
        return J.obj("babyCode", J.s(b, "babyCode"), "babyName", J.s(b, "babyName"), "babyPhoto", J.s(b, "babyPhoto"),
                "babyBirthday", J.l(b, "babyBirthday"), "babySex", J.s(b, "babySex"), "schoolBaby", isSchoolBaby(b),
                "beVip", beVip(b), "serverDay", String.valueOf(Math.max(1, (now() - since) / Store.DAY + 1)));
    }

    /** The babies of the user in the current role: served ones for a matron, relatives' ones otherwise. */
    static List<JsonObject> babiesOf(Store s, JsonObject u) {
        long id = J.l(u, "userId");
        if (isMatron(u)) {
            return s.where("babies", b -> J.l(b, "_matronId") == id);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rel : s.all("relatives", "userId", id)) {
            JsonObject b = s.find("babies", "babyCode", J.s(rel, "babyCode"));
            if (b != null) {
                out.add(b);
            }
        }
        return out;
    }

    static boolean canSee(Store s, JsonObject u, JsonObject baby) {
        long id = J.l(u, "userId");
        return J.l(baby, "_matronId") == id || relative(s, J.s(baby, "babyCode"), id) != null;
    }

    static JsonObject relative(Store s, String babyCode, long userId) {
        for (JsonObject rel : s.all("relatives", "babyCode", babyCode)) {
            if (J.l(rel, "userId") == userId) {
                return rel;
            }
        }
        return null;
    }

    static JsonObject mainRelative(Store s, String babyCode) {
        for (JsonObject rel : s.all("relatives", "babyCode", babyCode)) {
            if (J.b(rel, "beMainAccount")) {
                return rel;
            }
        }
        return null;
    }

    /** The user's remembered baby if still theirs, else the first one, else null. */
    static JsonObject storedBaby(Store s, JsonObject u) {
        List<JsonObject> babies = babiesOf(s, u);
        for (JsonObject b : babies) {
            if (J.same(b, "babyCode", J.s(u, "_babyCode"))) {
                return b;
            }
        }
        JsonObject first = babies.isEmpty() ? null : babies.get(0);
        u.addProperty("_babyCode", first == null ? null : J.s(first, "babyCode"));
        return first;
    }

    /** The current baby: the babyCode header when it names one of the user's babies (remembered), else the stored one. */
    static JsonObject currentBaby(Req r) {
        JsonObject u = r.user();
        String code = r.header("babyCode");
        if (code != null) {
            for (JsonObject b : babiesOf(r.store, u)) {
                if (J.same(b, "babyCode", code)) {
                    u.addProperty("_babyCode", code);
                    return b;
                }
            }
        }
        return storedBaby(r.store, u);
    }

    static JsonObject requireCurrentBaby(Req r) {
        JsonObject b = currentBaby(r);
        if (b == null) {
            throw Req.refuse(3001, "请先添加宝宝");
        }
        return b;
    }

    /** The baby named by the field (falling back to the current baby); the user must be a relative or its matron. */
    static JsonObject baby(Req r, String field) {
        String code = r.text(field);
        if (code == null) {
            return requireCurrentBaby(r);
        }
        JsonObject b = r.store.find("babies", "babyCode", code);
        if (b == null || !canSee(r.store, r.user(), b)) {
            throw Req.refuse(3001, "没有查询到宝宝");
        }
        return b;
    }

    static JsonObject teacher(Store s, long teacherId) {
        return s.find("teachers", "teacherId", teacherId);
    }

    static String userName(Store s, long userId) {
        JsonObject u = s.user(userId);
        return u == null ? "" : J.s(u, "nick", J.s(u, "mobile", ""));
    }

    // ---- payments ----

    static String payment(Req r) {
        String payment = r.str("payment", "请选择支付方式");
        if (!"ALI_PAY".equals(payment) && !"WECHAT_PAY".equals(payment)) {
            throw Req.refuse(1002, "不支持的支付方式");
        }
        return payment;
    }

    /**
     * PayResultEntity for a waiting payment: the Alipay order string, or WeChat's app-pay fields. Paying happens in
     * the outside payment service; only a test can record it (Store.recordPayment).
     */
    static JsonObject payParams(Store s, JsonObject p) {
        JsonObject cfg = s.config();
        String paySn = J.s(p, "paySn");
        String amount = String.format("%d.%02d", J.l(p, "amount") / 100, J.l(p, "amount") % 100);
        if ("ALI_PAY".equals(J.s(p, "payment"))) {
            String order = "app_id=" + J.s(cfg, "alipayAppId") + "&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content={\"out_trade_no\":\"" + paySn + "\",\"total_amount\":\"" + amount + "\"}"
                    + "&timestamp=" + J.l(p, "createTime");
            return J.obj("payType", "ALI_PAY", "sign", order + "&sign=" + s.sign(order));
        }
        String nonce = s.sign(paySn).substring(0, 16);
        String timestamp = String.valueOf(J.l(p, "createTime") / 1000);
        String prepay = "wx" + paySn;
        return J.obj("payType", "WECHAT_PAY", "appid", J.s(cfg, "wechatAppId"), "partnerid", J.s(cfg, "wechatPartnerId"),
                "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp,
                "sign", s.sign(prepay + nonce + timestamp));
    }
}
