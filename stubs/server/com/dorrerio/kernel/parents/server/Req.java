// Backend stand-in (the app's real server cannot be had): one API request (form fields, headers, the calling user).
package com.dorrerio.kernel.parents.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Req {

    /** A refusal the app shows to the user: {"status":code,"message":message,"content":null}. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Store store;
    final String path;
    final Map<String, String> form;
    private final Headers headers;
    private final String host;

    Req(Store store, String path, Map<String, String> form, Headers headers, String host) {
        this.store = store;
        this.path = path;
        this.form = form;
        this.headers = headers;
        this.host = host;
    }

    static Refusal refuse(int code, String message) {
        return new Refusal(code, message);
    }

    /** The host:port the client reached this server at. */
    String host() {
        return host;
    }

    String header(String name) {
        String v = headers.getFirst(name);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    boolean has(String k) {
        return form.containsKey(k);
    }

    /** The field as sent (possibly ""), or null when absent. */
    String opt(String k) {
        return form.get(k);
    }

    /** A non-empty field or null. */
    String text(String k) {
        String v = form.get(k);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** A required non-empty field. */
    String str(String k, String missingMessage) {
        String v = text(k);
        if (v == null) {
            throw refuse(1002, missingMessage);
        }
        return v;
    }

    long lng(String k, long def) {
        String v = text(k);
        if (v == null) {
            return def;
        }
        try {
            return v.contains(".") ? (long) Double.parseDouble(v) : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw refuse(1002, "参数格式不正确");
        }
    }

    long id(String k) {
        long v = lng(k, 0);
        if (v == 0) {
            throw refuse(1002, "参数不完整");
        }
        return v;
    }

    int num(String k, int def) {
        return (int) lng(k, def);
    }

    double dbl(String k, double def) {
        String v = text(k);
        try {
            return v == null ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw refuse(1002, "参数格式不正确");
        }
    }

    boolean bool(String k) {
        String v = text(k);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    /** A list field: a JSON array or comma-joined text. */
    List<String> list(String k) {
        List<String> out = new ArrayList<>();
        String v = text(k);
        if (v == null) {
            return out;
        }
        if (v.startsWith("[")) {
            try {
                JsonElement e = J.parse(v);
                if (e.isJsonArray()) {
                    return J.strings(e.getAsJsonArray());
                }
            } catch (RuntimeException ignored) {
                // not JSON: comma-joined
            }
        }
        for (String s : v.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    List<Long> ids(String k) {
        List<Long> out = new ArrayList<>();
        for (String s : list(k)) {
            try {
                out.add(Long.parseLong(s));
            } catch (NumberFormatException e) {
                throw refuse(1002, "参数格式不正确");
            }
        }
        return out;
    }

    JsonElement json(String k) {
        String v = text(k);
        if (v == null) {
            return null;
        }
        try {
            return J.parse(v);
        } catch (RuntimeException e) {
            throw refuse(1002, "提交的数据格式不正确");
        }
    }

    int page() {
        return Math.max(1, num("page", 1));
    }

    int size() {
        int s = num("size", 30);
        return s <= 0 ? 30 : s;
    }

    String token() {
        return header("token");
    }

    JsonObject userOrNull() {
        return store.userByToken(token());
    }

    /** The user the token names; refuses with 1001 when the token is missing or unknown. */
    JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) {
            throw refuse(1001, "请重新登录");
        }
        return u;
    }

    long userId() {
        return J.l(user(), "userId");
    }
}
