// Backend stand-in (the app's real server cannot be had): the in-memory store, loaded from seed.json, with the test hooks.
package com.dorrerio.kernel.parents.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Tables of JsonObject rows keyed by name, as the seed file lays them out, plus the config object. Seed strings
 * "@d&lt;days&gt;[ HH:mm]" and "@m&lt;months&gt;" are turned into epoch milliseconds relative to the day the store
 * is loaded, so the data stays current. All access is synchronized on the store.
 * <p>
 * Test hooks: {@link #smsCode(String)} reads the SMS code the server issued, {@link #recordPayment(String)} is the
 * only way anything becomes paid, bought or VIP, {@link #table(String)} / {@link #find} read what requests stored.
 */
public final class Store {

    public static final String SEED_RESOURCE = "com/dorrerio/kernel/parents/server/seed.json";
    /** The app's region file, which the picker sends codes from. */
    private static final String REGIONS_FILE = "src/main/assets/gd_district_v20200509.json";
    static final long DAY = 24L * 3600 * 1000;
    private static final long SMS_VALID_MS = 5 * 60 * 1000;
    private static final Pattern TIME_REF = Pattern.compile("@([dm])(-?\\d+)(?: (\\d{1,2}):(\\d{2}))?");

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, JsonObject> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] secret = new byte[32];
    private final LocalDate loadDay = LocalDate.now();
    private JsonObject config = new JsonObject();
    private long nextId = 100000;

    public Store(Reader seed) {
        random.nextBytes(secret);
        JsonObject root = J.parse(readAll(seed)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            JsonElement v = resolveTimes(e.getValue());
            if ("config".equals(e.getKey())) {
                config = v.getAsJsonObject();
            } else if (v.isJsonArray()) {
                tables.put(e.getKey(), new ArrayList<>(J.objs(v.getAsJsonArray())));
            }
        }
    }

    /** The seed on the class path, or stubs/server/... under the working directory. */
    public static Store load() {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
        try {
            if (in == null) {
                File f = new File("stubs/server/" + SEED_RESOURCE);
                if (!f.isFile()) {
                    throw new IllegalStateException("seed not found: " + SEED_RESOURCE);
                }
                in = new FileInputStream(f);
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Store store = new Store(r);
                store.loadRegions(new File(REGIONS_FILE));
                return store;
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed", e);
        }
    }

    /** The regions table: every region of the app's region file under the working directory; the seed's without it. */
    private void loadRegions(File file) throws IOException {
        if (!file.isFile()) {
            return;
        }
        List<JsonObject> regions = new ArrayList<>();
        try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            addRegions(J.parse(readAll(r)).getAsJsonArray(), regions);
        }
        tables.put("regions", regions);
    }

    private static void addRegions(JsonArray level, List<JsonObject> into) {
        for (JsonObject region : J.objs(level)) {
            into.add(J.obj("adcode", J.s(region, "adcode"), "name", J.s(region, "name")));
            addRegions(J.a(region, "districts"), into);
        }
    }

    private static String readAll(Reader r) {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[8192];
        try {
            int n;
            while ((n = r.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private JsonElement resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), resolveTimes(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(resolveTimes(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TIME_REF.matcher(e.getAsString());
            if (m.matches()) {
                int n = Integer.parseInt(m.group(2));
                LocalDate day = "d".equals(m.group(1)) ? loadDay.plusDays(n) : loadDay.plusMonths(n);
                LocalTime t = m.group(3) == null ? LocalTime.MIDNIGHT
                        : LocalTime.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)));
                return new JsonPrimitive(LocalDateTime.of(day, t).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        }
        return e;
    }

    // ---- tables ----

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JsonObject config() {
        return config;
    }

    public synchronized JsonObject find(String table, String key, Object value) {
        for (JsonObject row : table(table)) {
            if (J.same(row, key, value)) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> all(String table, String key, Object value) {
        return where(table, row -> J.same(row, key, value));
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    synchronized long newId() {
        return nextId++;
    }

    /** Adds the row, giving it a fresh id under idKey (when idKey is not null). */
    synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        if (idKey != null) {
            row.addProperty(idKey, newId());
        }
        table(table).add(row);
        return row;
    }

    synchronized boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    // ---- accounts ----

    public synchronized JsonObject user(long userId) {
        return find("users", "userId", userId);
    }

    public synchronized JsonObject userByMobile(String mobile) {
        return mobile == null || mobile.isEmpty() ? null : find("users", "mobile", mobile);
    }

    synchronized String issueToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user the token names, or null (also a test hook: what a stored login token stands for). */
    public synchronized JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    synchronized void moveTokens(long fromUser, long toUser) {
        for (Map.Entry<String, Long> e : tokens.entrySet()) {
            if (e.getValue() == fromUser) {
                e.setValue(toUser);
            }
        }
    }

    /** A signature made with the server's secret (IM user signatures, pay signs, upload keys). */
    String sign(String identifier) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(identifier.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- SMS codes ----

    synchronized String issueSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, J.obj("code", code, "type", type, "time", System.currentTimeMillis()));
        return code;
    }

    /** Test hook: the code last sent to this phone, or null when none is valid. */
    public synchronized String smsCode(String mobile) {
        JsonObject c = smsCodes.get(mobile);
        return c == null || System.currentTimeMillis() - J.l(c, "time") > SMS_VALID_MS ? null : J.s(c, "code");
    }

    /** Checks the code and uses it up. */
    synchronized boolean useSmsCode(String mobile, String code) {
        String valid = smsCode(mobile);
        if (valid != null && valid.equals(code)) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    // ---- messages (the server's notifications to a user) ----

    synchronized JsonObject message(long userId, String title, String content, String relatedType, long relatedId,
                                    String babyCode) {
        return insert("messages", "messageId", J.obj("_userId", userId, "title", title, "content", content,
                "publishName", J.s(config, "publishName", "系统消息"), "time", System.currentTimeMillis(), "unRead", true,
                "relatedType", relatedType, "relatedId", relatedId, "relatedBabyCode", babyCode));
    }

    // ---- payments ----

    /** A payment request waiting for the outside payment service; nothing changes until it is recorded. */
    synchronized JsonObject createPayment(String kind, long userId, long amount, String payment, JsonObject ref) {
        String paySn = "P" + System.currentTimeMillis() + newId();
        JsonObject p = J.obj("paySn", paySn, "kind", kind, "userId", userId, "amount", amount, "payment", payment,
                "state", "WAIT", "createTime", System.currentTimeMillis());
        for (Map.Entry<String, JsonElement> e : ref.entrySet()) {
            p.add(e.getKey(), e.getValue());
        }
        table("payments").add(p);
        return p;
    }

    public synchronized List<JsonObject> payments() {
        return Collections.unmodifiableList(new ArrayList<>(table("payments")));
    }

    /** Test hook: the newest payment request, or null. */
    public synchronized JsonObject lastPayment() {
        List<JsonObject> p = table("payments");
        return p.isEmpty() ? null : p.get(p.size() - 1);
    }

    /**
     * Test hook, standing in for the payment service's notification: marks the payment paid and applies it (album
     * bought, VIP extended, order paid). The server never calls this itself.
     */
    public synchronized JsonObject recordPayment(String paySn) {
        JsonObject p = find("payments", "paySn", paySn);
        if (p == null) {
            throw new IllegalArgumentException("no payment " + paySn);
        }
        if (!"WAIT".equals(J.s(p, "state"))) {
            return p;
        }
        long now = System.currentTimeMillis();
        p.addProperty("state", "PAID");
        p.addProperty("payTime", now);
        long userId = J.l(p, "userId");
        String kind = J.s(p, "kind");
        if ("ALBUM".equals(kind)) {
            long albumId = J.l(p, "albumId");
            insert("purchases", "purchaseId", J.obj("userId", userId, "albumId", albumId, "amount", J.l(p, "amount"),
                    "paySn", paySn, "createTime", now));
            JsonObject album = find("albums", "albumId", albumId);
            message(userId, "购买成功", "您已成功购买播单《" + J.s(album, "ablumName", "") + "》", "ALUBM_BOUGHT_RECORD",
                    albumId, null);
            long inviter = J.l(p, "inviteUserId");
            if (inviter != 0 && inviter != userId && user(inviter) != null) {
                long amount = J.l(p, "amount") * J.l(config, "rebatePercent") / 100;
                insert("rebates", "rebateId", J.obj("userId", inviter, "fromUserId", userId, "amount", amount,
                        "createTime", now));
                message(inviter, "推广返利", "您获得一笔推广返利", "SHARE_REWARDS", 0, null);
            }
        } else if ("VIP".equals(kind)) {
            JsonObject baby = find("babies", "babyCode", J.s(p, "babyCode"));
            long from = Math.max(now, J.l(baby, "vipExpireTime"));
            baby.addProperty("vipExpireTime", from + J.l(p, "days") * DAY);
        } else if ("GOODS".equals(kind)) {
            JsonObject order = find("orders", "orderId", J.l(p, "orderId"));
            order.addProperty("orderState", "WAIT_SEND");
            order.addProperty("payTime", now);
            order.addProperty("payment", J.s(p, "payment"));
            order.addProperty("paySn", paySn);
            for (JsonObject item : J.objs(J.a(order, "commodityInfo"))) {
                JsonObject goods = find("goods", "commodityId", J.l(item, "commodityId"));
                if (goods != null) {
                    goods.addProperty("sellNumber", J.l(goods, "sellNumber") + J.l(item, "boughtNum"));
                }
            }
            message(userId, "订单支付成功", "订单" + J.s(order, "orderSn") + "已支付，等待发货", "GOOD_ORDER",
                    J.l(order, "orderId"), null);
        }
        return p;
    }

    // ---- uploaded files ----

    synchronized void putUpload(String key, byte[] data, String contentType) {
        uploads.put(key, data);
        uploadTypes.put(key, contentType);
    }

    public synchronized byte[] upload(String key) {
        return uploads.get(key);
    }

    synchronized String uploadType(String key) {
        return uploadTypes.get(key);
    }

    public synchronized List<String> uploadKeys() {
        return new ArrayList<>(uploads.keySet());
    }
}
