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

/** Users, login tokens, IM tokens and SMS codes, with the account endpoints. */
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
