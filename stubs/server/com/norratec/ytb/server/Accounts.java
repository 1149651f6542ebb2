// Part of the server stand-in: users, login tokens, IM tokens and SMS codes, with the account
// endpoints.
package com.norratec.ytb.server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Accounts {

    /** The key the IM SDK stand-in checks IM tokens with: the app's IM app key. */
    static final String IM_APP_KEY = com.norratec.ytb.android.common.Consts.RC_APP_KEY;

    public static class User {
        public final String userId;
        public String mobile;
        public String password;
        public String nickName;
        public String headPortrait;
        public int gender = 1;
        public String signature;
        public String province;
        public String city;
        public String platformCode;
        public String payPassword;
        public final String[] questions = new String[3];
        public final String[] answers = new String[3];
        public String realName;
        public String idNo;
        public String realMobile;
        /** Balance in cents. */
        public long balance;
        String token;

        User(String userId) {
            this.userId = userId;
        }
    }

    private final YtbServer server;
    private final AtomicInteger nextId = new AtomicInteger(10001);
    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** One-time guids of the forgotten-password flow: guid -> user id. */
    private final Map<String, String> resetGuids = new ConcurrentHashMap<>();

    Accounts(YtbServer server) {
        this.server = server;
        server.route("account/sendVerCode", req -> {
            String mobile = req.need("mobilePhone");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.out.println("[SMS] to " + mobile + ": 验证码 " + code);
            return YtbServer.ok(null);
        });
        server.route("account/register", req -> {
            String mobile = req.need("mobilePhone");
            checkSmsCode(mobile, req.str("verificationCode"));
            if (byMobile(mobile) != null) {
                throw new YtbServer.Fail("该手机号已注册");
            }
            User user = create(mobile, req.need("password"), req.need("nickName"));
            user.headPortrait = req.str("headPortrait");
            return YtbServer.ok(loginInfo(user));
        });
        server.route("account/login", req -> {
            User user = byMobile(req.need("mobilePhone"));
            if (user == null || !user.password.equals(req.need("password"))) {
                throw new YtbServer.Fail("手机号或密码错误");
            }
            return YtbServer.ok(loginInfo(user));
        });
        server.route("account/setSafeQuestion", req -> {
            User user = req.user();
            String[] q = {req.need("question1"), req.need("question2"), req.need("question3")};
            if (q[0].equals(q[1]) || q[0].equals(q[2]) || q[1].equals(q[2])) {
                throw new YtbServer.Fail("安全问题请勿重复");
            }
            for (int i = 0; i < 3; i++) {
                user.answers[i] = req.need("answer" + (i + 1)).trim();
                user.questions[i] = q[i];
            }
            return YtbServer.ok(null);
        });
        server.route("account/getSafeQuestion", req -> {
            User user = withQuestions(req.need("mobilePhone"));
            return YtbServer.ok(YtbServer.map("question1", user.questions[0], "question2", user.questions[1], "question3", user.questions[2]));
        });
        server.route("account/checkSafeQuestion", req -> {
            User user = withQuestions(req.need("mobilePhone"));
            for (int i = 0; i < 3; i++) {
                if (!user.answers[i].equals(req.need("answer" + (i + 1)).trim())) {
                    throw new YtbServer.Fail("安全问题答案错误");
                }
            }
            String guid = UUID.randomUUID().toString();
            resetGuids.put(guid, user.userId);
            return YtbServer.ok(YtbServer.map("disposableGuid", guid, "token", newToken(user)));
        });
        server.route("account/setNewLoginPwd", req -> {
            User user = req.user();
            String guid = req.need("disposableGuid");
            if (!user.userId.equals(resetGuids.get(guid))) {
                throw new YtbServer.Fail("验证已失效，请重新验证");
            }
            resetGuids.remove(guid);
            user.password = req.need("newPassword");
            return YtbServer.ok(null);
        });
        server.route("account/setPayPwd", req -> {
            User user = req.user();
            if (user.payPassword != null) {
                throw new YtbServer.Fail("已设置支付密码");
            }
            user.payPassword = req.need("newPassword");
            return YtbServer.ok(null);
        });
        server.route("account/checkPayPwd", req -> {
            checkPayPassword(req.user(), req.need("password"));
            return YtbServer.ok(null);
        });
        server.route("account/modifyPayPwd", req -> {
            User user = req.user();
            checkPayPassword(user, req.need("oldPassword"));
            user.payPassword = req.need("newPassword");
            return YtbServer.ok(null);
        });
        server.route("user/getUserInfo", req -> YtbServer.ok(userInfo(req.user())));
        server.route("user/getUserInfoById", req -> {
            User viewer = req.user();
            User user = users.get(req.need("userId"));
            if (user == null) {
                throw new YtbServer.Fail("用户不存在");
            }
            return YtbServer.ok(server.friends.asSeenBy(viewer, user));
        });
    }

    /** Checks and uses up the SMS code last sent to a mobile. */
    public void checkSmsCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new YtbServer.Fail("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    private User withQuestions(String mobile) {
        User user = byMobile(mobile);
        if (user == null) {
            throw new YtbServer.Fail("该手机号未注册");
        }
        if (user.questions[0] == null) {
            throw new YtbServer.Fail("该账号未设置安全问题");
        }
        return user;
    }

    /** Refuses a payment password (MD5 hex) that is not the user's. */
    public void checkPayPassword(User user, String passwordMd5) {
        if (user.payPassword == null) {
            throw new YtbServer.Fail("请先设置支付密码");
        }
        if (!user.payPassword.equals(passwordMd5)) {
            throw new YtbServer.Fail("支付密码错误");
        }
    }

    /** The code last sent to a mobile: what the SMS gateway printed. */
    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Creates a user; the password is the MD5 hex the app sends. */
    public User create(String mobile, String passwordMd5, String nickName) {
        User user = new User(String.valueOf(nextId.getAndIncrement()));
        user.mobile = mobile;
        user.password = passwordMd5;
        user.nickName = nickName;
        users.put(user.userId, user);
        return user;
    }

    public User byMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public User byId(String userId) {
        return userId == null ? null : users.get(userId);
    }

    User byToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : users.get(userId);
    }

    /** Issues a new login token; the user's earlier token stops working. */
    public String newToken(User user) {
        if (user.token != null) {
            tokens.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user.userId);
        return user.token;
    }

    /** The IM token: the user id signed with the IM app key. */
    public static String imToken(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(IM_APP_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder(userId).append('.');
            for (byte b : mac.doFinal(userId.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's own profile, as UserInfo. */
    public Map<String, Object> userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("nickName", u.nickName);
        m.put("headPortrait", u.headPortrait);
        m.put("mobilePhone", u.mobile);
        m.put("gender", u.gender);
        m.put("signature", u.signature);
        m.put("province", u.province);
        m.put("city", u.city);
        m.put("platformCode", u.platformCode);
        m.put("isSetPlatformCode", u.platformCode == null ? 0 : 1);
        m.put("isSetSecurityQuestion", u.questions[0] == null ? 0 : 1);
        m.put("hnapayId", u.idNo == null ? null : "hna" + u.userId);
        m.put("hnapayidno", u.idNo);
        m.put("hnapayacctname", u.realName);
        m.put("hnapaymobile", u.realMobile);
        return m;
    }

    /** A login answer: the profile with a fresh login token and the IM token. */
    public Map<String, Object> loginInfo(User user) {
        Map<String, Object> m = userInfo(user);
        m.put("token", newToken(user));
        m.put("imToken", imToken(user.userId));
        return m;
    }
}
