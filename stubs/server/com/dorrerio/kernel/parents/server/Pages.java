// Backend stand-in (the app's real server cannot be had): the web pages its links name (test reports, a matron's resume, the online tests), computed from the store.
package com.dorrerio.kernel.parents.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * GET /page/&lt;name&gt;?… for the names in the config's "pages" (name → what the page stands for). A page with
 * nothing in the store for it says what it stands for and that there is nothing yet. hideTitle=true leaves the
 * heading out (the app's screen has its own title).
 */
final class Pages {

    /** The result tables a report page reads, each with the query key naming a result. */
    private static final String[][] REPORTS = {{"kernelResults", "kernelId"}, {"abilityResults", "abilityId"},
            {"comprehensiveResults", "id"}};

    private Pages() {
    }

    /** The page's HTML, or null when there is no such page. */
    static String page(Store s, String host, String name, Map<String, String> q) {
        String stands = J.s(J.o(s.config(), "pages"), name);
        if (stands == null) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        String title = "report".equals(name) ? report(s, host, q, body) : "resume".equals(name) ? resume(s, q, body) : null;
        if (title == null) {
            title = stands;
            body.setLength(0);
            body.append("<p>暂无").append(esc(stands)).append("内容</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + ("true".equals(q.get("hideTitle")) ? "" : "<h3>" + esc(title) + "</h3>") + body + "</body></html>";
    }

    /** The result's report (the same the result API answers): its title, or null when no result is named. */
    private static String report(Store s, String host, Map<String, String> q, StringBuilder body) {
        for (String[] t : REPORTS) {
            JsonObject x = q.containsKey(t[1]) ? s.find(t[0], t[1], q.get(t[1])) : null;
            if (x == null) {
                continue;
            }
            JsonObject report = "kernelResults".equals(t[0]) ? MatronRoutes.kernelReport(s, host, x)
                    : "abilityResults".equals(t[0]) ? MatronRoutes.abilityReport(s, host, x) : MatronRoutes.comprehensiveReport(s, host, x);
            line(body, "宝宝", J.s(J.o(report, "babyInfo"), "babyName"));
            line(body, "测评月龄", Math.max(J.i(report, "monthAge"), J.i(report, "month")) + "个月");
            for (JsonObject e : J.objs(J.a(report, "evaluation"))) {
                line(body, J.s(e, "partName", J.s(J.o(s.config(), "kernelTypes"), J.s(e, "type"), J.s(e, "type"))),
                        J.has(e, "kernelAge") ? J.i(e, "kernelAge") + "个月" : J.l(e, "score") + "/" + J.l(e, "total"));
            }
            line(body, "评价", J.s(report, "evaluateDetails"));
            return J.s(J.o(report, "shareInfo"), "shareTitle");
        }
        return null;
    }

    /** The matron's resume (uId): its title, or null when she has none. */
    private static String resume(Store s, Map<String, String> q, StringBuilder body) {
        String userId = q.get("uId");
        JsonObject base = s.find("resumeBase", "_userId", userId);
        if (base == null) {
            return null;
        }
        line(body, "姓名", J.s(base, "name"));
        line(body, "出生日期", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(J.l(base, "birthday"))));
        line(body, "籍贯", J.s(base, "nativePlace"));
        line(body, "常住地", J.s(base, "permanent"));
        line(body, "性格特点", names(s, "CHARACTER_SPECIALTY", J.s(base, "character", "")));
        line(body, "特长能力", names(s, "ABILITY_SPECIALTY", J.s(base, "ability", "")));
        for (JsonObject c : J.objs(J.a(base, "children"))) {
            line(body, "子女", J.s(c, "babyName") + "（" + J.s(c, "babySex") + "，" + J.s(c, "babyAge") + "）");
        }
        for (JsonObject w : s.all("resumeWorks", "_userId", userId)) {
            line(body, "工作经历", J.s(w, "babyName") + "（" + J.s(w, "babyAge") + "个月） "
                    + MatronRoutes.SERVE_TYPES.get(J.s(w, "serverType")) + " " + J.s(w, "serverAddress", ""));
        }
        JsonObject letter = s.find("recommendations", "_userId", userId);
        if (letter != null) {
            line(body, "推荐信", J.s(letter, "serverAddress", "") + " " + MatronRoutes.SERVE_TYPES.get(J.s(letter, "serverType")));
        }
        JsonObject self = s.find("selfEvaluations", "_userId", userId);
        if (self != null) {
            line(body, "自我评价", J.s(self, "evaluation"));
        }
        return J.s(base, "name") + "的简历";
    }

    /** The names of the comma-joined codes of the classify type. */
    private static String names(Store s, String type, String codes) {
        List<String> out = new ArrayList<>();
        for (String code : codes.split(",")) {
            for (JsonObject c : s.all("classifies", "classifyType", type)) {
                if (J.same(c, "classifyCode", code)) {
                    out.add(J.s(c, "classifyName"));
                }
            }
        }
        return String.join("、", out);
    }

    private static void line(StringBuilder body, String label, String value) {
        body.append("<p>").append(esc(label)).append("：").append(esc(value)).append("</p>");
    }

    private static String esc(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
