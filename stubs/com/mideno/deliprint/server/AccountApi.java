// Stand-in for the app's web API: sign-in (SMS / e-mail code, social authorizedLogin), tokens, the
// user profile and the Qiniu upload token. Any code signs in; a token is good once issued.
package com.mideno.deliprint.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.UUID;

class AccountApi {

    private final ApiServer server;

    AccountApi(ApiServer server) {
        this.server = server;
    }

    void register() {
        server.openRoute("user/getSMSCode", c -> need(c, "mobilePhone") != null ? "ok" : null);
        server.openRoute("user/getMailCode", c -> need(c, "email") != null ? "ok" : null);
        server.openRoute("user/mobileLogin", c -> {
            need(c, "validateCode");
            Store.User user = server.store.user("phone:" + need(c, "mobilePhone"));
            user.profile.putIfAbsent("mobilePhone", c.body.getString("mobilePhone"));
            return account(user);
        });
        server.openRoute("user/loginEmail", c -> {
            need(c, "emailCode");
            Store.User user = server.store.user("email:" + need(c, "email"));
            user.profile.putIfAbsent("email", c.body.getString("email"));
            return account(user);
        });
        server.openRoute("user/authorizedLogin", c -> {
            Store.User user = server.store.user("auth:" + need(c, "authUserId"));
            putIfGiven(user.profile, "nickName", c.body.getString("nickName"));
            putIfGiven(user.profile, "headPortraitUrl", c.body.getString("userIcon"));
            String gender = c.body.getString("userGender");
            if (gender != null && gender.matches("\\d+")) {
                user.profile.putIfAbsent("userGender", Integer.parseInt(gender));
            }
            return account(user);
        });
        server.openRoute("user/refreshToken", c -> {
            Store.User user = server.store.userByRefreshToken(c.body.getString("refreshToken"));
            if (user == null) {
                throw new ApiServer.Fail(ApiServer.TOKEN_EXPIRE, "session expired, please sign in");
            }
            return account(user);
        });
        server.route("user/cancelAccount", c -> {
            server.store.remove(c.user);
            return "ok";
        });
        server.route("user/getUserInfo", c -> info(c.user));
        server.route("user/updateUserInfo", c -> {
            for (String key : new String[]{"nickName", "birthday", "userGender"}) {
                if (c.body.containsKey(key)) c.user.profile.put(key, c.body.get(key));
            }
            return "ok";
        });
        server.route("user/updateNickName", c -> {
            c.user.profile.put("nickName", need(c, "nickName"));
            return "ok";
        });
        // The app hands in the upload's key; the avatar is answered as its address on the file host.
        server.route("user/updateHeadPortraitUrl", c -> {
            String url = need(c, "headPortraitUrl");
            c.user.profile.put("headPortraitUrl", url.contains("://") ? url : c.base + "files/" + url);
            return "ok";
        });
        // A token the Qiniu SDK accepts (access key : signature : url-safe base64 of the put policy)
        // and that this server's upload endpoint honours.
        server.openRoute("commons/generalToken", c -> {
            JSONObject policy = new JSONObject(new LinkedHashMap<>());
            policy.put("scope", "files");
            // The deadline is an hour ahead in Unix seconds, as Qiniu's put policy expects. The
            // upload on this server never reads it, though, so unlike Qiniu the token does not
            // expire.
            policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
            Base64.Encoder b64 = Base64.getUrlEncoder();
            // Qiniu makes the middle part the url-safe base64 of an HMAC-SHA1 of the encoded
            // policy under a secret key, and its servers verify it. Here it is a random UUID, so
            // Qiniu itself would refuse the token, and only this server's upload, which looks it
            // up in uploadTokens, takes it.
            String token = "standin:" + b64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8))
                    + ":" + b64.encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
            server.store.uploadTokens.add(token);
            return token;
        });
    }

    static String need(ApiServer.Call c, String key) {
        String value = c.body.getString(key);
        if (value == null || value.isEmpty()) {
            throw new ApiServer.Fail(1003, "folderName".equals(key) ? "Enter a folder name" : key + " is required");
        }
        return value;
    }

    private static void putIfGiven(JSONObject o, String key, String value) {
        if (value != null && !value.isEmpty()) o.put(key, value);
    }

    /** Account: {authToken, refreshToken, loginInfo: {joinDays, userInfo: {...}}}. */
    private JSONObject account(Store.User user) {
        String[] tokens = server.store.issue(user);
        JSONObject p = user.profile;
        JSONObject userInfo = new JSONObject(new LinkedHashMap<>());
        userInfo.put("userId", user.id);
        userInfo.put("loginName", user.account.substring(user.account.indexOf(':') + 1));
        userInfo.put("mobilePhone", p.getString("mobilePhone"));
        userInfo.put("email", p.getString("email"));
        userInfo.put("nickName", p.getString("nickName") != null ? p.getString("nickName") : "user" + user.id);
        userInfo.put("userName", p.getString("nickName"));
        userInfo.put("headPortraitUrl", p.getString("headPortraitUrl"));
        userInfo.put("sex", p.getIntValue("userGender"));
        userInfo.put("personType", 1);
        userInfo.put("joinDays", 1);
        JSONObject loginInfo = new JSONObject(new LinkedHashMap<>());
        loginInfo.put("userInfo", userInfo);
        loginInfo.put("joinDays", "1");
        JSONObject account = new JSONObject(new LinkedHashMap<>());
        account.put("authToken", tokens[0]);
        account.put("refreshToken", tokens[1]);
        account.put("loginInfo", loginInfo);
        return account;
    }

    /** AccountInfo: nickName, headPortraitUrl, userGender, birthday, userNumber. */
    private static JSONObject info(Store.User user) {
        JSONObject p = user.profile;
        JSONObject info = new JSONObject(new LinkedHashMap<>());
        info.put("userId", user.id);
        info.put("userNumber", String.valueOf(user.id));
        info.put("nickName", p.getString("nickName") != null ? p.getString("nickName") : "user" + user.id);
        info.put("headPortraitUrl", p.getString("headPortraitUrl"));
        info.put("userGender", p.getIntValue("userGender"));
        info.put("birthday", p.getLongValue("birthday"));
        info.put("mobilePhone", p.getString("mobilePhone"));
        info.put("email", p.getString("email"));
        return info;
    }
}
