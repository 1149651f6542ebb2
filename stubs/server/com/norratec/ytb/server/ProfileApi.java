// Part of the server stand-in: the signed-in user's profile, login password, feedback and
// complaints, and the app's latest version.
package com.norratec.ytb.server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProfileApi {

    private final YtbServer server;
    /** Feedback and complaints as sent: userId, type (3 feedback, 1 a user, 2 a group), id, content. */
    public final List<Map<String, Object>> feedbacks = new CopyOnWriteArrayList<>();
    /** The latest version of the app that the server offers. */
    public int versionCode = 1;
    public String downloadUrl = "https://example.com/ytb.apk";

    ProfileApi(YtbServer server) {
        this.server = server;
        server.route("user/modifyUserInfo", req -> {
            Accounts.User u = req.user();
            String nickName = req.str("nickName"), gender = req.str("gender"), code = req.str("platformCode");
            if (nickName != null && nickName.trim().isEmpty()) {
                throw new YtbServer.Fail("昵称不能为空");
            }
            if (gender != null && !gender.equals("0") && !gender.equals("1")) {
                throw new YtbServer.Fail("性别不正确");
            }
            if (code != null) {
                if (u.platformCode != null) {
                    throw new YtbServer.Fail("俩件同城号只能修改一次");
                }
                if (code.trim().isEmpty()) {
                    throw new YtbServer.Fail("俩件同城号不能为空");
                }
                for (Accounts.User other : server.accounts.users.values()) {
                    if (code.equals(other.platformCode)) {
                        throw new YtbServer.Fail("该俩件同城号已被使用");
                    }
                }
                u.platformCode = code;
            }
            if (req.str("headPortrait") != null) u.headPortrait = req.str("headPortrait");
            if (nickName != null) u.nickName = nickName;
            if (gender != null) u.gender = Integer.parseInt(gender);
            if (req.str("province") != null) u.province = req.str("province");
            if (req.str("city") != null) u.city = req.str("city");
            if (req.str("signature") != null) u.signature = req.str("signature");
            return YtbServer.ok(server.accounts.userInfo(u));
        });
        server.route("account/modifyLoginPwd", req -> {
            Accounts.User u = req.user();
            if (!u.password.equals(req.need("oldPassword"))) {
                throw new YtbServer.Fail("原密码错误");
            }
            u.password = req.need("newPassword");
            return YtbServer.ok(null);
        });
        server.route("user/feedback", req -> {
            Accounts.User u = req.user();
            int type = req.integer("type", 3);
            String id = type == 3 ? null : req.need("id");
            if (type == 1 && server.accounts.byId(id) == null) {
                throw new YtbServer.Fail("用户不存在");
            }
            feedbacks.add(YtbServer.map("userId", u.userId, "type", type, "id", id, "content", req.need("content")));
            return YtbServer.ok(null);
        });
        server.route("app/update", req -> YtbServer.ok(YtbServer.map("versionCode", versionCode, "downloadUrl", downloadUrl)));
    }
}
