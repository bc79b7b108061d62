// Backend stand-in (the app's real server cannot be had): login, registration, SMS codes, roles, profile, questionnaires, common/*.
package com.dorrerio.kernel.parents.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(KernelServer s) {
        s.route("account/login", AccountRoutes::login);
        s.route("account/getCode", r -> {
            String mobile = mobile(r, "mobile");
            String type = r.text("type");
            boolean known = r.store.userByMobile(mobile) != null;
            if (("LOGIN".equals(type) || "FORGET".equals(type)) && !known) {
                throw Req.refuse(2000, "账号不存在");
            }
            if ("REGISTER".equals(type) && known) {
                throw Req.refuse(2003, "该手机号已注册");
            }
            r.store.issueSmsCode(mobile, type);
            return "验证码已发送";
        });
        s.route("account/register", r -> {
            String mobile = mobile(r, "mobile");
            if (r.store.userByMobile(mobile) != null) {
                throw Req.refuse(2003, "该手机号已注册");
            }
            String password = password(r, "password");
            checkCode(r, mobile);
            JsonObject u = r.store.insert("users", "userId", J.obj("mobile", mobile, "account", mobile,
                    "nick", "用户" + mobile.substring(mobile.length() - 4), "_password", password, "roleCode", "",
                    "createTime", Model.now()));
            return Model.loginResult(r.store, u, r.store.issueToken(J.l(u, "userId")));
        });
        s.route("account/resetPassword", r -> {
            String mobile = mobile(r, "mobile");
            JsonObject u = r.store.userByMobile(mobile);
            if (u == null) {
                throw Req.refuse(2000, "账号不存在");
            }
            String password = password(r, "newPassword");
            checkCode(r, mobile);
            u.addProperty("_password", password);
            return "密码重置成功";
        });
        s.route("account/changePassword", r -> {
            changePassword(r);
            return "修改密码成功";
        });
        s.route("user/modifyPassword", r -> {
            changePassword(r);
            return Model.ok();
        });
        s.route("account/bindMobile", AccountRoutes::bindMobile);
        s.route("user/modifyMobile", r -> {
            JsonObject u = r.user();
            String mobile = mobile(r, "mobile");
            JsonObject other = r.store.userByMobile(mobile);
            if (other != null && other != u) {
                throw Req.refuse(2003, "该手机号已被其他账号使用");
            }
            checkCode(r, mobile);
            u.addProperty("mobile", mobile);
            u.addProperty("account", mobile);
            r.store.dropToken(r.token());
            return Model.ok();
        });
        s.route("account/wechatOperate", r -> {
            JsonObject u = r.user();
            if (r.bool("bind")) {
                String thirdId = r.str("thirdId", "微信授权信息缺失");
                JsonObject other = r.store.find("users", "_wechatId", thirdId);
                if (other != null && other != u) {
                    throw Req.refuse(2005, "该微信已绑定其他账号");
                }
                u.addProperty("_wechatId", thirdId);
                return "绑定成功";
            }
            u.remove("_wechatId");
            u.remove("wechatNo");
            return "已解除绑定";
        });
        s.route("account/matron/switchRole", r -> {
            JsonObject u = r.user();
            boolean matron = r.bool("matron");
            String role = matron ? Model.MATRON : "GUEST";
            u.addProperty("roleCode", role);
            if (!matron) {
                for (JsonObject b : Model.babiesOf(r.store, u)) {
                    if (Model.isSchoolBaby(b)) {
                        u.addProperty("roleCode", "PARENT");
                    }
                }
            } else if (!J.has(u, "_auth")) {
                u.addProperty("needApprove", true);
            }
            JsonObject baby = Model.storedBaby(r.store, u);
            return J.obj("role", J.s(u, "roleCode"), "userBaby", baby == null ? null : Model.userBaby(r.store, baby, u));
        });
        s.route("account/profile", r -> Model.userJson(r.store, r.user(), Model.currentBaby(r)));
        s.route("account/modifyProfile", r -> {
            JsonObject u = r.user();
            if (r.has("nick")) {
                String nick = r.str("nick", "请输入昵称");
                if (nick.length() > 20) {
                    throw Req.refuse(1002, "昵称不能超过20个字");
                }
                u.addProperty("nick", nick);
            }
            if (r.has("avatar")) {
                u.addProperty("avatar", r.str("avatar", "请选择头像"));
            }
            if (r.has("birthday")) {
                long birthday = r.lng("birthday", 0);
                if (birthday > Model.now()) {
                    throw Req.refuse(1002, "生日不能晚于今天");
                }
                u.addProperty("birthday", birthday);
            }
            if (r.has("sex")) {
                u.addProperty("sex", gender(r, "sex"));
            }
            return Model.userJson(r.store, u, Model.currentBaby(r));
        });
        s.route("account/matron/auth", r -> {
            JsonObject u = r.user();
            String name = r.str("name", "请输入姓名");
            String idCard = r.str("idCard", "请输入身份证号码");
            if (!idCard.matches("\\d{17}[\\dXx]")) {
                throw Req.refuse(1002, "身份证号码格式不正确");
            }
            u.add("_auth", J.obj("name", name, "idCard", idCard.toUpperCase(), "front", r.str("front", "请选择身份证正面照"),
                    "back", r.str("back", "请选择身份证背面照"), "time", Model.now()));
            u.addProperty("needApprove", false);
            return Model.ok();
        });
        s.route("account/matron/authInfo", r -> {
            JsonObject auth = J.o(r.user(), "_auth");
            if (auth == null) {
                throw Req.refuse(3000, "尚未进行实名认证");
            }
            String id = J.s(auth, "idCard");
            return J.obj("name", J.s(auth, "name"), "idCard", id.substring(0, 3) + "***********" + id.substring(id.length() - 4),
                    "front", J.s(auth, "front"), "back", J.s(auth, "back"));
        });
        s.route("account/getEntrance", AccountRoutes::entrance);
        s.route("account/questionnaire", AccountRoutes::questionnaire);
        s.route("account/onlineTime", r -> {
            long userId = r.userId();
            JsonElement params = r.json("params");
            int added = 0;
            if (params != null && params.isJsonArray()) {
                for (JsonObject e : J.objs(params.getAsJsonArray())) {
                    String uuid = J.s(e, "uuid");
                    if (uuid != null && r.store.find("onlineTimes", "uuid", uuid) != null) {
                        continue;
                    }
                    JsonObject row = J.pick(e, "uuid", "accountID", "taskId", "startTime", "checkEvent");
                    row.addProperty("userId", userId);
                    r.store.insert("onlineTimes", null, row);
                    added++;
                }
            }
            return J.obj("received", added);
        });
        s.route("account/shareInfo", r -> {
            JsonObject share = J.o(r.store.config(), "appShare");
            return J.obj("shareTitle", J.s(share, "shareTitle"), "shareContent", J.s(share, "shareContent"),
                    "shareLink", J.s(share, "shareLink") + "?uId=" + r.userId());
        });
        s.route("common/logout", r -> {
            r.user();
            r.store.dropToken(r.token());
            return Model.ok();
        });
        s.route("common/bindPush", r -> {
            long userId = r.userId();
            String pushId = r.str("pushId", "推送标识为空");
            for (JsonObject old : r.store.all("pushBindings", "pushId", pushId)) {
                r.store.remove("pushBindings", old);
            }
            r.store.insert("pushBindings", null, J.obj("userId", userId, "pushId", pushId, "platform", r.text("platform"),
                    "client", r.text("client"), "time", Model.now()));
            return "绑定成功";
        });
        s.route("common/latestVersion", r -> J.o(r.store.config(), "version"));
        s.route("common/richText", r -> {
            String type = r.str("type", "请指定内容类型");
            String text = J.s(J.o(r.store.config(), "richTexts"), type);
            if (text == null) {
                throw Model.notFound("内容");
            }
            return J.obj("richText", text);
        });
        s.route("common/serviceMobile", r -> J.obj("servicePhone", J.s(r.store.config(), "servicePhone")));
        s.route("common/advertising", r -> J.o(r.store.config(), "advertising"));
        s.route("common/ossUploadParams", r -> credentials(r, J.obj("endpoint", "http://" + ossHost(r.host()),
                "commonBucketName", J.s(r.store.config(), "uploadBucket", "upload"),
                "expireTime", Model.now() / 1000 + 3600)));
        s.route("common/qiniuToken", r -> credentials(r, J.obj("domain", "http://" + r.host() + "/"
                + J.s(r.store.config(), "uploadBucket", "upload") + "/")));
        s.route("common/coverList", r -> r.store.table("covers"));
        s.route("common/getClassifyList", r -> {
            String type = r.str("classifyType", "请指定分类类型");
            JsonArray out = new JsonArray();
            for (JsonObject c : r.store.all("classifies", "classifyType", type)) {
                out.add(J.pick(c, "classifyCode", "classifyName"));
            }
            return out;
        });
    }

    private static JsonObject credentials(Req r, JsonObject params) {
        JsonObject u = r.userOrNull();
        String keyId = "STS." + Long.toHexString(r.store.newId()) + Long.toHexString(System.nanoTime());
        String secret = r.store.sign(keyId);
        String token = r.store.sign(secret);
        r.store.insert("uploadCredentials", null, J.obj("accessKeyId", keyId, "userId", u == null ? 0 : J.l(u, "userId"),
                "time", Model.now()));
        params.addProperty("accessKeyId", keyId);
        params.addProperty("accessKeySecret", secret);
        params.addProperty("securityToken", token);
        params.addProperty("token", token);
        return params;
    }

    private static Object login(Req r) {
        String type = r.str("type", "请选择登录方式");
        Store st = r.store;
        JsonObject u;
        if ("PASSWORD".equals(type) || "CODE".equals(type)) {
            String mobile = r.str("login", "请输入手机号");
            String code = r.str("code", "PASSWORD".equals(type) ? "请输入密码" : "请输入验证码");
            u = st.userByMobile(mobile);
            if (u == null) {
                throw Req.refuse(2000, "账号不存在");
            }
            if ("PASSWORD".equals(type) && !code.equals(J.s(u, "_password"))) {
                throw Req.refuse(2002, "密码错误");
            }
            if ("CODE".equals(type) && !st.useSmsCode(mobile, code)) {
                throw Req.refuse(2004, "验证码错误或已过期");
            }
        } else if ("WECHAT".equals(type)) {
            String openId = r.text("login");
            if (openId == null) {
                throw Req.refuse(2001, "微信账号不存在");
            }
            u = st.find("users", "_wechatId", openId);
            if (u == null) {
                // A first WeChat login opens an account that still needs a phone number (account/bindMobile).
                u = st.insert("users", "userId", J.obj("_wechatId", openId, "roleCode", "", "createTime", Model.now()));
            }
        } else {
            throw Req.refuse(1002, "不支持的登录方式");
        }
        return Model.loginResult(st, u, st.issueToken(J.l(u, "userId")));
    }

    private static Object bindMobile(Req r) {
        JsonObject u = r.user();
        String mobile = mobile(r, "mobile");
        checkCode(r, mobile);
        JsonObject target = r.store.userByMobile(mobile);
        String nick = r.text("weChatNick");
        String avatar = r.text("weChatAvatar");
        if (target != null && target != u) {
            if (J.has(target, "_wechatId") && !J.same(target, "_wechatId", J.s(u, "_wechatId"))) {
                throw Req.refuse(2005, "该手机号已绑定其他微信");
            }
            target.addProperty("_wechatId", J.s(u, "_wechatId"));
            if (J.has(u, "_wechatId") && !J.has(target, "mobile")) {
                target.addProperty("mobile", mobile);
            }
            r.store.remove("users", u);
            r.store.moveTokens(J.l(u, "userId"), J.l(target, "userId"));
        } else {
            target = u;
            target.addProperty("mobile", mobile);
            target.addProperty("account", mobile);
        }
        if (nick != null) {
            target.addProperty("wechatNo", nick);
            if (!J.has(target, "nick")) {
                target.addProperty("nick", nick);
            }
        }
        if (avatar != null && !J.has(target, "avatar")) {
            target.addProperty("avatar", avatar);
        }
        return Model.loginResult(r.store, target, r.token());
    }

    /**
     * The OSS client sends no Host header for an endpoint given as an IP address (it fails), so the
     * loopback address is handed out by its name.
     */
    static String ossHost(String host) {
        int colon = host.lastIndexOf(':');
        String name = colon > host.lastIndexOf(']') ? host.substring(0, colon) : host;
        try {
            if (InetAddress.getByName(name).isLoopbackAddress()) {
                return "localhost" + host.substring(name.length());
            }
        } catch (UnknownHostException e) {
            return host;
        }
        return host;
    }

    private static void changePassword(Req r) {
        JsonObject u = r.user();
        String old = r.str("oldPassword", "请输入原密码");
        String password = password(r, "newPassword");
        if (!old.equals(J.s(u, "_password"))) {
            throw Req.refuse(2002, "原密码错误");
        }
        u.addProperty("_password", password);
    }

    private static Object entrance(Req r) {
        JsonObject u = r.user();
        String type = r.str("type", "请指定问卷类型");
        JsonObject survey = r.store.find("surveys", "type", type);
        if (survey == null) {
            throw Model.notFound("问卷");
        }
        JsonObject answer = lastAnswer(r.store, J.l(u, "userId"), type);
        JsonArray echo = new JsonArray();
        if (answer != null) {
            for (JsonObject a : J.objs(J.a(answer, "optionInfo"))) {
                JsonObject e = a.deepCopy();
                e.addProperty("questionId", J.l(a, "questionnaireId"));
                JsonArray content = new JsonArray();
                for (JsonObject o : J.objs(J.a(a, "option"))) {
                    content.add(J.obj("optionId", J.l(o, "optionId"), "text", J.s(o, "text")));
                }
                e.add("optionContent", content);
                echo.add(e);
            }
        }
        return J.obj("isSubmitted", answer != null, "question", J.a(survey, "question"), "echoDisplay", echo);
    }

    private static JsonObject lastAnswer(Store s, long userId, String type) {
        JsonObject last = null;
        for (JsonObject a : s.all("answers", "userId", userId)) {
            if (J.same(a, "type", type)) {
                last = a;
            }
        }
        return last;
    }

    private static Object questionnaire(Req r) {
        JsonObject u = r.user();
        String type = r.str("type", "请指定问卷类型");
        JsonObject survey = r.store.find("surveys", "type", type);
        if (survey == null) {
            throw Model.notFound("问卷");
        }
        JsonElement info = r.json("optionInfo");
        if (info == null || !info.isJsonArray()) {
            throw Req.refuse(1002, "请填写问卷");
        }
        Set<Long> answered = new HashSet<>();
        for (JsonObject a : J.objs(info.getAsJsonArray())) {
            boolean filled = J.a(a, "option").size() > 0 || J.has(a, "inputText") || J.has(a, "content") || J.has(a, "code");
            if (filled) {
                answered.add(J.l(a, "questionnaireId"));
            }
        }
        List<JsonObject> questions = J.objs(J.a(survey, "question"));
        for (int i = 0; i < questions.size(); i++) {
            if (J.b(questions.get(i), "mustInput") && !answered.contains(J.l(questions.get(i), "questionId"))) {
                throw Req.refuse(1002, String.format("第%s项未完成", i + 1));
            }
        }
        r.store.insert("answers", "answerId", J.obj("userId", J.l(u, "userId"), "type", type,
                "optionInfo", info, "createTime", Model.now()));
        return Model.ok();
    }

    static String mobile(Req r, String field) {
        String mobile = r.str(field, "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw Req.refuse(1002, "请输入正确的手机号");
        }
        return mobile;
    }

    private static String password(Req r, String field) {
        String p = r.str(field, "请输入密码");
        if (p.length() < 6) {
            throw Req.refuse(1002, "密码长度不能少于6位");
        }
        return p;
    }

    private static void checkCode(Req r, String mobile) {
        if (!r.store.useSmsCode(mobile, r.str("code", "请输入验证码"))) {
            throw Req.refuse(2004, "验证码错误或已过期");
        }
    }

    static String gender(Req r, String field) {
        String sex = r.str(field, "请选择性别");
        if (!"M".equals(sex) && !"F".equals(sex) && !"S".equals(sex)) {
            throw Req.refuse(1002, "性别不正确");
        }
        return sex;
    }
}
