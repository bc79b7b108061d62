// Backend stand-in (the app's real server cannot be had): home feed, album categories, search, details, play, collect, buy.
package com.dorrerio.kernel.parents.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AlbumRoutes {

    private static final int GROUP_SIZE = 4;

    private AlbumRoutes() {
    }

    static void register(KernelServer s) {
        s.route("homepage/getBanner", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : r.store.table("banners")) {
                if (visible(r, b)) {
                    out.add(J.pick(b, "imageUrl", "relatedId", "relatedType", "link"));
                }
            }
            return out;
        });
        s.route("homepage/getClassify", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : r.store.table("albumClassifies")) {
                out.add(J.pick(c, "classifyName", "classifyCode"));
            }
            return out;
        });
        s.route("homepage/homepageAlbum", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : r.store.table("albumClassifies")) {
                List<JsonObject> albums = albums(r, J.s(c, "classifyCode"));
                if (!albums.isEmpty()) {
                    JsonObject g = J.pick(c, "classifyCode", "classifyName");
                    g.add("albumList", J.arr(albums.subList(0, Math.min(GROUP_SIZE, albums.size()))));
                    out.add(g);
                }
            }
            return out;
        });
        s.route("homepage/refresh", r -> {
            // "换一换": each call moves this user's window over the category by one group.
            String code = r.str("classifyCode", "请选择分类");
            List<JsonObject> albums = albums(r, code);
            if (albums.isEmpty()) {
                return new JsonArray();
            }
            JsonObject u = r.userOrNull();
            String key = (u == null ? "0" : J.s(u, "userId")) + ":" + code;
            JsonObject cursor = r.store.find("albumRefresh", "key", key);
            if (cursor == null) {
                cursor = r.store.insert("albumRefresh", null, J.obj("key", key, "offset", 0));
            }
            int offset = (J.i(cursor, "offset") + GROUP_SIZE) % albums.size();
            cursor.addProperty("offset", offset);
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < Math.min(GROUP_SIZE, albums.size()); i++) {
                out.add(albums.get((offset + i) % albums.size()));
            }
            return out;
        });
        // The "全部" tab sends an empty code: every category.
        s.route("homepage/homepageAlbumRefresh", r -> Model.page(r, albums(r, r.text("classifyCode"))));
        s.route("homepage/searchAlbum", r -> {
            String key = r.str("keyWord", "请输入搜索内容");
            r.store.insert("albumSearches", null, J.obj("keyWord", key, "time", Model.now()));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : albums(r, r.text("classifyCode"))) {
                if (J.s(a, "albumName", "").contains(key) || J.s(a, "albumDetails", "").contains(key)) {
                    found.add(a);
                }
            }
            return Model.page(r, found);
        });
        s.route("homepage/hotKey", r -> {
            Map<String, Integer> counts = new HashMap<>();
            for (JsonObject q : r.store.table("albumSearches")) {
                counts.merge(J.s(q, "keyWord"), 1, Integer::sum);
            }
            List<String> keys = new ArrayList<>(J.strings(J.a(r.store.config(), "hotKeys")));
            List<String> searched = new ArrayList<>(counts.keySet());
            searched.sort((a, b) -> counts.get(b) - counts.get(a));
            for (String k : searched) {
                if (!keys.contains(k)) {
                    keys.add(0, k);
                }
            }
            return J.obj("hotKeys", J.arr(keys.subList(0, Math.min(10, keys.size()))));
        });
        s.route("homepage/ablumDetails", r -> details(r, album(r, "ablumId")));
        s.route("homepage/playParams", r -> {
            JsonObject u = r.user();
            long workId = r.id("workId");
            JsonObject album = null;
            JsonObject work = null;
            int index = -1;
            for (JsonObject a : r.store.table("albums")) {
                List<JsonObject> works = J.objs(J.a(a, "works"));
                for (int i = 0; i < works.size(); i++) {
                    if (J.l(works.get(i), "workId") == workId) {
                        album = a;
                        work = works.get(i);
                        index = i;
                    }
                }
            }
            if (work == null) {
                throw Model.notFound("视频");
            }
            if (!playable(r.store, album, u) && index >= J.i(album, "tryAblum")) {
                throw Req.refuse(4003, "购买后才能观看完整播单");
            }
            JsonObject p = J.obj("videoUrl", J.s(work, "videoUrl"), "videoName", J.s(work, "videoName"),
                    "videoId", J.s(work, "videoId"), "cover", J.s(album, "cover"));
            if (J.has(work, "videoId") && !J.s(work, "videoId").isEmpty()) {
                String keyId = "STS.vod" + r.store.newId();
                p.addProperty("accessKeyId", keyId);
                p.addProperty("accessKeySecret", r.store.sign(keyId));
                p.addProperty("securityToken", r.store.sign(keyId + workId));
            }
            return p;
        });
        s.route("homepage/updatePlayRecord", r -> {
            long userId = r.userId();
            JsonObject album = album(r, "albumId");
            JsonObject rec = record(r.store, "playRecords", userId, J.l(album, "albumId"));
            if (rec == null) {
                rec = r.store.insert("playRecords", null, J.obj("userId", userId, "albumId", J.l(album, "albumId")));
            }
            rec.addProperty("workId", r.lng("workId", 0));
            rec.addProperty("playTime", r.lng("playTime", 0));
            rec.addProperty("createTime", Model.now());
            return Model.ok();
        });
        s.route("homepage/albumCollect", r -> {
            long userId = r.userId();
            long albumId = J.l(album(r, "albumId"), "albumId");
            JsonObject rec = record(r.store, "albumCollects", userId, albumId);
            if (r.bool("collect") && rec == null) {
                r.store.insert("albumCollects", null, J.obj("userId", userId, "albumId", albumId, "createTime", Model.now()));
            } else if (!r.bool("collect") && rec != null) {
                r.store.remove("albumCollects", rec);
            }
            return J.obj("beCollect", r.bool("collect"));
        });
        s.route("homepage/payAblum", r -> {
            JsonObject u = r.user();
            JsonObject album = album(r, "ablumId");
            if (J.l(album, "price") <= 0) {
                throw Req.refuse(4001, "该播单免费，无需购买");
            }
            if (bought(r.store, album, J.l(u, "userId"))) {
                throw Req.refuse(4002, "您已购买该播单");
            }
            String payment = Model.payment(r);
            JsonObject p = r.store.createPayment("ALBUM", J.l(u, "userId"), J.l(album, "price"), payment,
                    J.obj("albumId", J.l(album, "albumId"), "inviteUserId", r.lng("inviteUserId", 0), "isShare", r.bool("isShare")));
            return Model.payParams(r.store, p);
        });
        s.route("share/successInfo", r -> {
            String type = r.str("type", "请指定分享类型");
            long objectId = r.id("objectId");
            r.store.insert("shares", null, J.obj("userId", r.userId(), "type", type, "objectId", objectId, "time", Model.now()));
            return Model.ok();
        });
        s.route("user/myCollection", r -> {
            long userId = r.userId();
            String type = r.str("type", "请指定类型");
            List<JsonObject> rows = r.store.all("RECORD".equals(type) ? "playRecords" : "albumCollects", "userId", userId);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : Model.newestFirst(rows, x -> J.l(x, "createTime"))) {
                JsonObject a = r.store.find("albums", "albumId", J.l(rec, "albumId"));
                if (a != null) {
                    // The rows read "更新至第 newAlbum 集" and "观看至第 albumSize 集 | albumPlayerTime": the watch
                    // progress comes from the user's play record of the album.
                    JsonObject played = record(r.store, "playRecords", userId, J.l(a, "albumId"));
                    out.add(J.obj("albumId", J.l(a, "albumId"), "albumName", J.s(a, "ablumName"), "newAlbum", J.a(a, "works").size(),
                            "albumSize", played == null ? 0 : workNo(a, J.l(played, "workId")), "cover", J.s(a, "cover"),
                            "albumPlayerTime", played == null ? 0 : J.l(played, "playTime"),
                            "createTime", J.l(rec, "createTime")));
                }
            }
            return Model.page(r, out);
        });
        s.route("user/ablumRemove", r -> {
            long userId = r.userId();
            List<Long> ids = r.ids("albumIds");
            if (ids.isEmpty()) {
                throw Req.refuse(1002, "请选择要删除的内容");
            }
            String table = "RECORD".equals(r.str("type", "请指定类型")) ? "playRecords" : "albumCollects";
            int removed = 0;
            for (long id : ids) {
                JsonObject rec = record(r.store, table, userId, id);
                if (rec != null && r.store.remove(table, rec)) {
                    removed++;
                }
            }
            return J.obj("removed", removed);
        });
        s.route("user/orderBuyAlbumList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : Model.newestFirst(r.store.all("purchases", "userId", r.userId()), x -> J.l(x, "createTime"))) {
                JsonObject a = r.store.find("albums", "albumId", J.l(p, "albumId"));
                out.add(J.obj("albumId", J.l(a, "albumId"), "cover", J.s(a, "cover"), "newAlbum", J.a(a, "works").size(),
                        "albumName", J.s(a, "ablumName"), "albumDesc", J.s(a, "albumDetails")));
            }
            return Model.page(r, out);
        });
    }

    private static boolean visible(Req r, JsonObject row) {
        String role = J.s(row, "showRole", "ALL");
        JsonObject u = r.userOrNull();
        if ("ALL".equals(role) || u == null) {
            return true;
        }
        return Model.isMatron(u) == Model.MATRON.equals(role);
    }

    /** AlbumItemEntity rows of the category (all categories when code is null) the caller may see. */
    private static List<JsonObject> albums(Req r, String classifyCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.store.table("albums")) {
            if ((classifyCode == null || J.same(a, "classifyCode", classifyCode)) && visible(r, a)) {
                out.add(J.obj("albumId", J.l(a, "albumId"), "albumName", J.s(a, "ablumName"), "cover", J.s(a, "cover"),
                        "albumDetails", J.s(a, "albumDetails"), "newAblum", J.a(a, "works").size(), "showRole", J.s(a, "showRole"),
                        "beFree", J.l(a, "price") <= 0));
            }
        }
        return out;
    }

    private static JsonObject album(Req r, String field) {
        JsonObject a = r.store.find("albums", "albumId", r.id(field));
        if (a == null) {
            throw Model.notFound("播单");
        }
        return a;
    }

    /** 1-based number of the work in its album ("第 n 集"), 0 when it is not there. */
    private static int workNo(JsonObject a, long workId) {
        List<JsonObject> works = J.objs(J.a(a, "works"));
        for (int i = 0; i < works.size(); i++) {
            if (J.l(works.get(i), "workId") == workId) {
                return i + 1;
            }
        }
        return 0;
    }

    static boolean bought(Store s, JsonObject album, long userId) {
        return record(s, "purchases", userId, J.l(album, "albumId")) != null;
    }

    private static boolean playable(Store s, JsonObject album, JsonObject u) {
        return J.l(album, "price") <= 0 || bought(s, album, J.l(u, "userId"));
    }

    private static JsonObject record(Store s, String table, long userId, long albumId) {
        for (JsonObject rec : s.all(table, "userId", userId)) {
            if (J.l(rec, "albumId") == albumId) {
                return rec;
            }
        }
        return null;
    }

    private static JsonObject details(Req r, JsonObject a) {
        JsonObject u = r.user();
        long userId = J.l(u, "userId");
        JsonArray works = new JsonArray();
        for (JsonObject w : J.objs(J.a(a, "works"))) {
            works.add(J.pick(w, "workId", "videoId", "videoUrl", "videoName", "videoTime", "workIntro"));
        }
        // Where the user left off (the app resumes work number albumPlayerWork at albumPlayerTime ms).
        JsonObject played = record(r.store, "playRecords", userId, J.l(a, "albumId"));
        JsonObject share = J.obj("shareTitle", J.s(a, "ablumName"), "shareContent", J.s(a, "albumDetails"),
                "shareLink", J.s(r.store.config(), "albumShareLink") + "?aId=" + J.l(a, "albumId") + "&uId=" + userId,
                "shareImage", J.s(a, "cover"));
        return J.obj("albumId", J.l(a, "albumId"), "ablumName", J.s(a, "ablumName"), "authorName", J.s(a, "authorName"),
                "cover", J.s(a, "cover"), "description", J.s(a, "description"), "newAblum", works.size(),
                "newTime", J.l(a, "newTime"), "albumSize", works.size(), "price", J.l(a, "price"),
                "albumPlayerTime", played == null ? 0 : J.l(played, "playTime"),
                "albumPlayerWork", played == null ? 0 : workNo(a, J.l(played, "workId")), "tryAblum", J.i(a, "tryAblum"),
                "shareInfo", share, "beCollect", record(r.store, "albumCollects", userId, J.l(a, "albumId")) != null,
                "beFree", J.l(a, "price") <= 0, "beBuy", bought(r.store, a, userId), "works", works,
                "showRole", J.s(a, "showRole"));
    }
}
