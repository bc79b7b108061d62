// Backend stand-in (the app's real server cannot be had): relatives group, class feed (dynamics), contacts, teacher book, messages.
package com.dorrerio.kernel.parents.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class SocialRoutes {

    private static final List<String> LOOK_TYPES = Arrays.asList("ALL", "ONLYME", "RELATIVES", "TEACHER", "INTIMATE");

    private SocialRoutes() {
    }

    static void register(KernelServer s) {
        registerRelatives(s);
        registerDynamics(s);
        registerContacts(s);
        registerMessages(s);
    }

    // ---- relatives group ----

    private static void registerRelatives(KernelServer s) {
        s.route("friends/inviteinfo", r -> {
            JsonObject u = r.user();
            JsonObject b = Model.baby(r, "targetBabyCode");
            JsonObject mine = Model.relative(r.store, J.s(b, "babyCode"), J.l(u, "userId"));
            String code = inviteCode(r.store, b);
            String name = J.s(b, "babyName");
            return J.obj("code", code, "friendId", mine == null ? 0 : J.l(mine, "friendId"),
                    "beMainAccount", mine != null && J.b(mine, "beMainAccount"),
                    "shareInfo", J.obj("shareTitle", "邀请您加入" + name + "的亲友团", "shareContent", "邀请码：" + code,
                            "shareLink", J.s(r.store.config(), "inviteLink") + "?code=" + code),
                    "shareMessage", "我邀请你加入宝宝" + name + "的亲友团，打开App输入邀请码" + code + "即可加入");
        });
        s.route("friends/myFriends", r -> {
            JsonObject u = r.user();
            JsonObject b = Model.baby(r, "targetBabyCode");
            List<JsonObject> rels = r.store.all("relatives", "babyCode", J.s(b, "babyCode"));
            rels.sort((x, y) -> Boolean.compare(J.b(y, "beMainAccount"), J.b(x, "beMainAccount")));
            List<JsonObject> out = new ArrayList<>();
            // beMainAccount: the caller is the baby's main account (the screen lets only the main account edit a relative).
            boolean main = isMain(r.store, b, J.l(u, "userId"));
            for (JsonObject rel : rels) {
                JsonObject f = r.store.user(J.l(rel, "userId"));
                out.add(J.obj("friendId", J.l(rel, "friendId"), "userPhoto", J.s(f, "avatar"), "userName", J.s(f, "nick"),
                        "relationship", J.s(rel, "relationship"), "intimacy", J.s(rel, "intimacy"),
                        "beMainAccount", main, "beUser", J.l(rel, "userId") == J.l(u, "userId")));
            }
            return Model.page(r, out);
        });
        s.route("friends/applyNumber", r -> {
            JsonObject b = Model.baby(r, "targetBabyCode");
            boolean pending = false;
            for (JsonObject a : r.store.all("friendApplies", "babyCode", J.s(b, "babyCode"))) {
                pending |= "AUDITING".equals(J.s(a, "applyState"));
            }
            return J.obj("beApply", pending && isMain(r.store, b, r.userId()));
        });
        s.route("friends/addFriends", r -> {
            JsonObject u = r.user();
            String code = r.str("invitationCode", "请输入邀请码");
            String relationship = r.str("relationship", "请输入与宝宝的关系");
            JsonObject b = r.store.find("babies", "_inviteCode", code.toUpperCase());
            if (b == null) {
                throw Req.refuse(4000, "邀请码无效");
            }
            long userId = J.l(u, "userId");
            if (Model.relative(r.store, J.s(b, "babyCode"), userId) != null) {
                throw Req.refuse(4000, "您已在该宝宝的亲友团中");
            }
            for (JsonObject a : r.store.all("friendApplies", "babyCode", J.s(b, "babyCode"))) {
                if (J.l(a, "userId") == userId && "AUDITING".equals(J.s(a, "applyState"))) {
                    throw Req.refuse(4000, "已提交申请，请等待审核");
                }
            }
            JsonObject a = r.store.insert("friendApplies", "applyId", J.obj("babyCode", J.s(b, "babyCode"), "userId", userId,
                    "relationship", relationship, "applyTime", Model.now(), "applyState", "AUDITING"));
            JsonObject main = Model.mainRelative(r.store, J.s(b, "babyCode"));
            if (main != null) {
                r.store.message(J.l(main, "userId"), "亲友团申请", J.s(u, "nick", "") + "申请加入" + J.s(b, "babyName") + "的亲友团",
                        "FRIEND_APPLY", J.l(a, "applyId"), J.s(b, "babyCode"));
            }
            return J.obj("applyId", J.l(a, "applyId"));
        });
        s.route("friends/applyList", r -> {
            long userId = r.userId();
            long applyId = r.lng("applyId", 0);
            List<JsonObject> applies;
            if (applyId != 0) {
                applies = r.store.all("friendApplies", "applyId", applyId);
            } else {
                applies = r.store.all("friendApplies", "babyCode", J.s(Model.baby(r, "babyCode"), "babyCode"));
            }
            JsonArray out = new JsonArray();
            for (JsonObject a : Model.newestFirst(applies, x -> J.l(x, "applyTime"))) {
                JsonObject b = r.store.find("babies", "babyCode", J.s(a, "babyCode"));
                if (!isMain(r.store, b, userId)) {
                    throw Req.refuse(1003, "只有主账号可以查看申请");
                }
                JsonObject f = r.store.user(J.l(a, "userId"));
                out.add(J.obj("applyId", J.l(a, "applyId"), "userPhoto", J.s(f, "avatar"), "userName", J.s(f, "nick"),
                        "relationship", J.s(a, "relationship"), "applyTime", J.l(a, "applyTime"), "applyState", J.s(a, "applyState")));
            }
            return out;
        });
        s.route("friends/applyAudit", r -> {
            long userId = r.userId();
            JsonObject a = r.store.find("friendApplies", "applyId", r.id("applyId"));
            if (a == null) {
                throw Model.notFound("申请");
            }
            JsonObject b = r.store.find("babies", "babyCode", J.s(a, "babyCode"));
            if (!isMain(r.store, b, userId)) {
                throw Req.refuse(1003, "只有主账号可以审核");
            }
            if (!"AUDITING".equals(J.s(a, "applyState"))) {
                throw Req.refuse(4000, "该申请已处理");
            }
            boolean pass = r.bool("state");
            if (pass) {
                String intimacy = intimacy(r);
                if (Model.relative(r.store, J.s(b, "babyCode"), J.l(a, "userId")) == null) {
                    r.store.insert("relatives", "friendId", J.obj("babyCode", J.s(b, "babyCode"), "userId", J.l(a, "userId"),
                            "relationship", J.s(a, "relationship"), "intimacy", intimacy, "beMainAccount", false,
                            "createTime", Model.now()));
                }
            }
            a.addProperty("applyState", pass ? "PASS" : "REJECT");
            r.store.message(J.l(a, "userId"), "亲友团申请结果", pass ? "您已加入" + J.s(b, "babyName") + "的亲友团"
                    : "您加入" + J.s(b, "babyName") + "亲友团的申请未通过", "FRIEND_AUDIT", J.l(a, "applyId"), J.s(b, "babyCode"));
            return Model.ok();
        });
        s.route("friends/friendProfile", r -> {
            JsonObject rel = friend(r, false);
            JsonObject f = r.store.user(J.l(rel, "userId"));
            // parentAccount: the account of the baby's main account (the screen offers removal to that account).
            JsonObject main = Model.mainRelative(r.store, J.s(rel, "babyCode"));
            return J.obj("userPhoto", J.s(f, "avatar"), "userName", J.s(f, "nick"), "sex", J.s(f, "sex"),
                    "birthDay", J.l(f, "birthday"), "createTime", J.l(rel, "createTime"), "relationship", J.s(rel, "relationship"),
                    "intimacy", J.s(rel, "intimacy"),
                    "parentAccount", main == null ? null : J.s(r.store.user(J.l(main, "userId")), "account"));
        });
        s.route("friends/modifyFriendProfile", r -> {
            JsonObject rel = friend(r, true);
            rel.addProperty("relationship", r.str("relationship", "请输入与宝宝的关系"));
            if (!J.b(rel, "beMainAccount")) {
                rel.addProperty("intimacy", intimacy(r));
            }
            return Model.ok();
        });
        s.route("friends/friendRemove", r -> {
            JsonObject rel = friend(r, true);
            if (J.b(rel, "beMainAccount")) {
                throw Req.refuse(4000, "不能删除主账号");
            }
            r.store.remove("relatives", rel);
            return Model.ok();
        });
    }

    private static String inviteCode(Store s, JsonObject b) {
        if (!J.has(b, "_inviteCode")) {
            String code;
            do {
                code = Long.toString(s.newId() * 7919 % 2176782336L, 36).toUpperCase();
            } while (s.find("babies", "_inviteCode", code) != null);
            b.addProperty("_inviteCode", code);
        }
        return J.s(b, "_inviteCode");
    }

    private static boolean isMain(Store s, JsonObject b, long userId) {
        JsonObject main = b == null ? null : Model.mainRelative(s, J.s(b, "babyCode"));
        return main != null && J.l(main, "userId") == userId;
    }

    private static String intimacy(Req r) {
        String v = r.str("intimacy", "请选择亲密关系");
        if (!"INTIMATE".equals(v) && !"GENERAL".equals(v)) {
            throw Req.refuse(1002, "请选择亲密关系");
        }
        return v;
    }

    /** A relatives row of a baby the caller is in; mainOnly: the caller must be that baby's main account. */
    private static JsonObject friend(Req r, boolean mainOnly) {
        long userId = r.userId();
        JsonObject rel = r.store.find("relatives", "friendId", r.id("friendId"));
        if (rel == null || Model.relative(r.store, J.s(rel, "babyCode"), userId) == null) {
            throw Model.notFound("亲友");
        }
        if (mainOnly && !isMain(r.store, r.store.find("babies", "babyCode", J.s(rel, "babyCode")), userId)) {
            throw Req.refuse(1003, "只有主账号可以操作");
        }
        return rel;
    }

    // ---- dynamics and the teacher book ----

    private static void registerDynamics(KernelServer s) {
        s.route("dynamic/dynamicList", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : Model.newestFirst(r.store.table("dynamics"), x -> J.l(x, "createDate"))) {
                if (visible(r.store, u, d) && matches(r, d)) {
                    out.add(dynamicJson(r.store, d, u));
                }
            }
            return Model.page(r, out);
        });
        s.route("dynamic/dynamicDetails", r -> dynamicJson(r.store, dynamic(r, "dynamicId"), r.user()));
        s.route("dynamic/like", r -> {
            JsonObject u = r.user();
            JsonObject d = dynamic(r, "objectId");
            JsonObject like = like(r.store, d, J.l(u, "userId"));
            if (r.bool("isLike") && like == null) {
                r.store.insert("dynamicLikes", null, J.obj("dynamicId", J.l(d, "objectId"), "userId", J.l(u, "userId"),
                        "createTime", Model.now()));
                notice(r.store, J.l(d, "_userId"), u, d, "PRAISE", "赞了你的动态");
            } else if (!r.bool("isLike") && like != null) {
                r.store.remove("dynamicLikes", like);
            }
            return Model.ok();
        });
        s.route("dynamic/reply", r -> {
            JsonObject u = r.user();
            JsonObject d = dynamic(r, "objectId");
            String content = r.str("content", "请输入内容");
            long replyId = 0;
            long replyTo = J.l(d, "_userId");
            if ("REPLY".equals(r.text("type"))) {
                JsonObject c = r.store.find("dynamicComments", "objectId", r.id("replyId"));
                if (c == null || J.l(c, "dynamicId") != J.l(d, "objectId")) {
                    throw Model.notFound("评论");
                }
                replyId = J.l(c, "objectId");
                replyTo = J.l(c, "userId");
            }
            r.store.insert("dynamicComments", "objectId", J.obj("dynamicId", J.l(d, "objectId"), "userId", J.l(u, "userId"),
                    "content", content, "replyId", replyId, "createTime", Model.now()));
            notice(r.store, replyTo, u, d, replyId == 0 ? "COMMENT" : "REPLY", content);
            return Model.ok();
        });
        s.route("dynamic/deleteDynamic", r -> {
            JsonObject d = dynamic(r, "dynamicId");
            if (J.l(d, "_userId") != r.userId()) {
                throw Req.refuse(1003, "只能删除自己发布的动态");
            }
            r.store.remove("dynamics", d);
            return Model.ok();
        });
        s.route("dynamic/dynamicAdd", r -> {
            JsonObject u = r.user();
            String content = r.str("content", "请输入发布内容");
            List<String> resource = r.list("resource");
            if (resource.isEmpty()) {
                throw Req.refuse(1002, "请选择图片");
            }
            String type = r.text("type");
            String custom = r.text("customClassify");
            if (type == null && custom == null) {
                throw Req.refuse(1002, "请选择动态类型");
            }
            String look = Model.isMatron(u) ? "ALL" : r.str("lookType", "请选择谁可以看");
            if (!LOOK_TYPES.contains(look)) {
                throw Req.refuse(1002, "请选择谁可以看");
            }
            JsonObject b = Model.baby(r, "targetBabyCode");
            JsonObject d = r.store.insert("dynamics", "objectId", J.obj("_userId", J.l(u, "userId"), "babyCode", J.s(b, "babyCode"),
                    "content", content, "type", type == null ? custom : type, "customClassify", custom, "lookType", look,
                    "resource", J.arr(resource), "createDate", Model.now()));
            return J.obj("dynamicId", J.l(d, "objectId"));
        });
        s.route("dynamic/classList", r -> {
            JsonArray out = new JsonArray();
            List<Long> seen = new ArrayList<>();
            for (JsonObject b : Model.babiesOf(r.store, r.user())) {
                JsonObject c = r.store.find("classes", "classId", J.l(b, "_classId"));
                if (c != null && !seen.contains(J.l(c, "classId"))) {
                    seen.add(J.l(c, "classId"));
                    out.add(J.obj("objectId", J.l(c, "classId"), "name", J.s(c, "className")));
                }
            }
            return out;
        });
        s.route("dynamic/getFrindesBaby", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : Model.babiesOf(r.store, r.user())) {
                out.add(J.obj("babyCode", J.s(b, "babyCode"), "babyname", J.s(b, "babyName"), "babyPhoto", J.s(b, "babyPhoto")));
            }
            return out;
        });
        s.route("dynamic/newsletterList", r -> {
            JsonObject b = Model.baby(r, "babyCode");
            JsonArray out = new JsonArray();
            for (JsonObject t : r.store.all("teachers", "_classId", J.l(b, "_classId"))) {
                String id = "teacher_" + J.l(t, "teacherId");
                out.add(J.obj("teacherId", J.l(t, "teacherId"), "teacherName", J.s(t, "teacherName"),
                        "teacherPhoto", J.s(t, "teacherPhoto"), "sex", J.s(t, "sex"), "imIdentifier", id,
                        "imUserSig", r.store.sign(id)));
            }
            return out;
        });
        s.route("dynamic/unreadNum", r -> {
            long userId = r.userId();
            return J.obj("messageUnread", r.store.where("dynamicNotices", n -> J.l(n, "userId") == userId && !J.b(n, "read")).size());
        });
        s.route("dynamic/messageList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : Model.newestFirst(r.store.all("dynamicNotices", "userId", r.userId()), x -> J.l(x, "createTime"))) {
                out.add(J.pick(n, "noticeId", "dynamicId", "kind", "content", "fromName", "fromAvatar", "createTime", "read"));
            }
            return Model.page(r, out);
        });
        s.route("dynamic/readAll", r -> {
            for (JsonObject n : r.store.all("dynamicNotices", "userId", r.userId())) {
                n.addProperty("read", true);
            }
            return Model.ok();
        });
    }

    private static void notice(Store s, long toUser, JsonObject from, JsonObject d, String kind, String content) {
        if (toUser != 0 && toUser != J.l(from, "userId")) {
            s.insert("dynamicNotices", "noticeId", J.obj("userId", toUser, "dynamicId", J.l(d, "objectId"), "kind", kind,
                    "content", content, "fromName", J.s(from, "nick"), "fromAvatar", J.s(from, "avatar"),
                    "createTime", Model.now(), "read", false));
        }
    }

    private static JsonObject dynamic(Req r, String field) {
        JsonObject d = r.store.find("dynamics", "objectId", r.id(field));
        if (d == null || !visible(r.store, r.user(), d)) {
            throw Model.notFound("动态");
        }
        return d;
    }

    /** Who may see a dynamic: its publisher; for a baby's dynamic the baby's people by lookType; for a class post the class. */
    private static boolean visible(Store s, JsonObject u, JsonObject d) {
        long userId = J.l(u, "userId");
        if (J.l(d, "_userId") == userId) {
            return true;
        }
        if (!J.has(d, "babyCode")) {
            for (JsonObject b : Model.babiesOf(s, u)) {
                if (J.l(b, "_classId") != 0 && J.l(b, "_classId") == J.l(d, "_classId")) {
                    return true;
                }
            }
            return false;
        }
        JsonObject b = s.find("babies", "babyCode", J.s(d, "babyCode"));
        JsonObject rel = Model.relative(s, J.s(d, "babyCode"), userId);
        switch (J.s(d, "lookType", "ALL")) {
            case "ALL":
                return b != null && Model.canSee(s, u, b);
            case "RELATIVES":
                return rel != null;
            case "INTIMATE":
                return rel != null && "INTIMATE".equals(J.s(rel, "intimacy"));
            default:
                return false;
        }
    }

    private static boolean matches(Req r, JsonObject d) {
        Store s = r.store;
        JsonObject b = J.has(d, "babyCode") ? s.find("babies", "babyCode", J.s(d, "babyCode")) : null;
        long classId = b != null ? J.l(b, "_classId") : J.l(d, "_classId");
        String babyNo = r.text("babyNo");
        if (babyNo != null && !babyNo.equals(J.s(d, "babyCode"))) {
            JsonObject nb = s.find("babies", "babyCode", babyNo);
            if (b != null || nb == null || J.l(nb, "_classId") == 0 || J.l(nb, "_classId") != classId) {
                return false;
            }
        }
        String key = r.text("keyWord");
        if (key != null && !J.s(d, "content", "").contains(key)) {
            return false;
        }
        String babyName = r.text("babyName");
        if (babyName != null && (b == null || !J.s(b, "babyName", "").contains(babyName))) {
            return false;
        }
        if (r.text("classId") != null && r.lng("classId", 0) != classId) {
            return false;
        }
        String userName = r.text("userName");
        if (userName != null && !publisher(s, d)[0].contains(userName)) {
            return false;
        }
        long time = J.l(d, "createDate");
        if (r.text("startTime") != null && time < Model.dayStart(r.lng("startTime", 0))) {
            return false;
        }
        if (r.text("endTime") != null && time > Model.dayEnd(r.lng("endTime", 0))) {
            return false;
        }
        if (r.text("dayDate") != null && !Model.sameDay(time, r.lng("dayDate", 0))) {
            return false;
        }
        return r.text("type") == null || r.text("type").equals(J.s(d, "type"));
    }

    /** {name, avatar} of the user or teacher who published it. */
    private static String[] publisher(Store s, JsonObject d) {
        if (J.l(d, "_userId") != 0) {
            JsonObject p = s.user(J.l(d, "_userId"));
            return new String[]{J.s(p, "nick", ""), J.s(p, "avatar")};
        }
        JsonObject t = Model.teacher(s, J.l(d, "_teacherId"));
        return new String[]{J.s(t, "teacherName", ""), J.s(t, "teacherPhoto")};
    }

    private static JsonObject like(Store s, JsonObject d, long userId) {
        for (JsonObject l : s.all("dynamicLikes", "dynamicId", J.l(d, "objectId"))) {
            if (J.l(l, "userId") == userId) {
                return l;
            }
        }
        return null;
    }

    private static JsonObject dynamicJson(Store s, JsonObject d, JsonObject u) {
        long id = J.l(d, "objectId");
        JsonArray fabulous = new JsonArray();
        for (JsonObject l : s.all("dynamicLikes", "dynamicId", id)) {
            fabulous.add(J.obj("objectId", J.l(l, "userId"), "name", Model.userName(s, J.l(l, "userId"))));
        }
        JsonArray comments = new JsonArray();
        List<JsonObject> rows = s.all("dynamicComments", "dynamicId", id);
        for (JsonObject c : rows) {
            JsonObject author = s.user(J.l(c, "userId"));
            JsonObject replied = J.l(c, "replyId") == 0 ? null : s.find("dynamicComments", "objectId", J.l(c, "replyId"));
            comments.add(J.obj("objectId", J.l(c, "objectId"), "content", J.s(c, "content"),
                    "creator", J.obj("name", J.s(author, "nick"), "account", J.s(author, "account", J.s(author, "mobile"))),
                    "replyUser", replied == null ? null : J.obj("objectId", J.l(replied, "objectId"),
                            "name", Model.userName(s, J.l(replied, "userId")))));
        }
        String[] pub = publisher(s, d);
        String content = J.s(d, "content", "");
        return J.obj("objectId", id, "userId", J.l(d, "_userId"), "avatar", pub[1], "name", pub[0], "content", content,
                "createDate", J.l(d, "createDate"), "type", J.s(d, "type"), "resource", J.a(d, "resource"),
                "like", like(s, d, J.l(u, "userId")) != null, "fabulouNo", fabulous.size(), "fabulous", fabulous,
                "comments", comments, "allowEdit", J.l(d, "_userId") == J.l(u, "userId"),
                "shareInfo", J.obj("shareTitle", pub[0] + "的动态", "shareContent", content.length() > 40 ? content.substring(0, 40) : content,
                        "shareLink", J.s(s.config(), "dynamicShareLink") + "?dynamicId=" + id,
                        "shareImage", J.a(d, "resource").size() > 0 ? J.a(d, "resource").get(0).getAsString() : null));
    }

    // ---- parent contacts ----

    private static void registerContacts(KernelServer s) {
        s.route("account/checkParentInfo", r -> {
            JsonObject u = r.user();
            String phone = r.str("phone", "请输入联系人号码");
            JsonArray out = new JsonArray();
            JsonObject f = r.store.userByMobile(phone);
            if (f != null && f != u) {
                JsonObject req = request(r.store, J.l(u, "userId"), J.l(f, "userId"));
                out.add(contactJson(f, req));
            }
            return out;
        });
        s.route("account/addFriends", r -> {
            JsonObject u = r.user();
            String account = r.str("friendAccount", "请输入联系人号码");
            JsonObject f = r.store.userByMobile(account);
            if (f == null) {
                f = r.store.find("users", "account", account);
            }
            if (f == null) {
                throw Req.refuse(2000, "该用户不存在");
            }
            if (f == u) {
                throw Req.refuse(4000, "不能添加自己为联系人");
            }
            JsonObject old = request(r.store, J.l(u, "userId"), J.l(f, "userId"));
            if (old != null && "PASS".equals(J.s(old, "friendState"))) {
                throw Req.refuse(4000, "对方已经是您的联系人");
            }
            if (old != null && "AUDIT".equals(J.s(old, "friendState"))) {
                throw Req.refuse(4000, "已发送添加请求，请等待对方验证");
            }
            if (old != null) {
                r.store.remove("contactRequests", old);
            }
            r.store.insert("contactRequests", "friendId", J.obj("_fromUserId", J.l(u, "userId"), "_toUserId", J.l(f, "userId"),
                    "isIntimacy", r.bool("isIntimacy"), "friendState", "AUDIT", "createTime", Model.now()));
            return Model.ok();
        });
        s.route("account/applyFriendList", r -> {
            long userId = r.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : Model.newestFirst(r.store.all("contactRequests", "_toUserId", userId), x -> J.l(x, "createTime"))) {
                out.add(contactJson(r.store.user(J.l(q, "_fromUserId")), q));
            }
            return Model.page(r, out);
        });
        s.route("account/applyFriendNo", r -> {
            long userId = r.userId();
            return J.obj("applyNo", r.store.where("contactRequests",
                    q -> J.l(q, "_toUserId") == userId && "AUDIT".equals(J.s(q, "friendState"))).size());
        });
        s.route("account/checkFriends", r -> {
            long userId = r.userId();
            JsonObject q = r.store.find("contactRequests", "friendId", r.id("id"));
            if (q == null || J.l(q, "_toUserId") != userId) {
                throw Model.notFound("联系人请求");
            }
            if (!"AUDIT".equals(J.s(q, "friendState"))) {
                throw Req.refuse(4000, "该请求已处理");
            }
            String state = r.str("friendState", "请选择处理方式");
            if (!"PASS".equals(state) && !"REJECT".equals(state)) {
                throw Req.refuse(1002, "请选择处理方式");
            }
            q.addProperty("friendState", state);
            q.addProperty("isIntimacy", r.bool("isIntimacy"));
            return Model.ok();
        });
    }

    private static JsonObject request(Store s, long a, long b) {
        for (JsonObject q : s.table("contactRequests")) {
            long from = J.l(q, "_fromUserId");
            long to = J.l(q, "_toUserId");
            if ((from == a && to == b) || (from == b && to == a)) {
                return q;
            }
        }
        return null;
    }

    private static JsonObject contactJson(JsonObject f, JsonObject q) {
        return J.obj("friendId", q == null ? 0 : J.l(q, "friendId"), "friendState", q == null ? null : J.s(q, "friendState"),
                "userAccount", J.s(f, "account", J.s(f, "mobile")), "userName", J.s(f, "nick"), "userPhoto", J.s(f, "avatar"),
                "userSex", J.s(f, "sex"), "createTime", q == null ? J.l(f, "createTime") : J.l(q, "createTime"));
    }

    // ---- messages ----

    private static void registerMessages(KernelServer s) {
        s.route("message/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : Model.newestFirst(r.store.all("messages", "_userId", r.userId()), x -> J.l(x, "time"))) {
                out.add(m);
            }
            return Model.page(r, out);
        });
        s.route("message/unreadNumber", r -> {
            long userId = r.userId();
            return J.obj("messageUnread", r.store.where("messages", m -> J.l(m, "_userId") == userId && J.b(m, "unRead")).size());
        });
        s.route("message/messageReaded", r -> {
            message(r).addProperty("unRead", false);
            return Model.ok();
        });
        s.route("message/messageDetail", r -> {
            JsonObject m = message(r);
            m.addProperty("unRead", false);
            return m;
        });
        s.route("message/allRead", r -> {
            for (JsonObject m : r.store.all("messages", "_userId", r.userId())) {
                m.addProperty("unRead", false);
            }
            return Model.ok();
        });
    }

    private static JsonObject message(Req r) {
        JsonObject m = r.store.find("messages", "messageId", r.id("messageId"));
        if (m == null || J.l(m, "_userId") != r.userId()) {
            throw Model.notFound("消息");
        }
        return m;
    }
}
