// Stand-in for the authorisation service other apps sign in through: registered clients, login
// token checks and one-time codes. Answers in the {"code": 0, "msg", "data"} shape of AuthResult.
package com.norratec.ytb.server;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AuthApi {

    static class Client {
        final String id;
        final String secret;
        final String name;
        final String icon;
        final List<String> scopes;

        Client(String id, String secret, String name, String icon, String... scopes) {
            this.id = id;
            this.secret = secret;
            this.name = name;
            this.icon = icon;
            this.scopes = Arrays.asList(scopes);
        }
    }

    private final YtbServer server;
    private final Map<String, Client> clients = new ConcurrentHashMap<>();
    /** One-time code -> {client id, user id}. */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();

    AuthApi(YtbServer server) {
        this.server = server;
        clients.put("demo_client", new Client("demo_client", "demo_secret", "同城小店", server.putImage("auth/demo_client.png", 0xFF3F8FE0), "获得你的公开信息（昵称、头像）", "获得你的手机号"));
        route("auth/checkToken", req -> YtbServer.map("checkResult", server.accounts.byToken(req.str("token")) == null ? 0 : 1));
        route("auth/getClientInfo", req -> {
            Client client = client(req.str("clientId"));
            return YtbServer.map("clientIcon", client.icon, "clientName", client.name, "scopeList", client.scopes);
        });
        route("auth/getCode", req -> {
            Client client = client(req.str("clientId"));
            Accounts.User user;
            if (req.integer("type", 0) == 1) {
                user = server.accounts.byMobile(req.need("mobilePhone"));
                if (user == null || !user.password.equals(req.need("password"))) {
                    throw new YtbServer.Fail("手机号或密码错误");
                }
            } else {
                user = req.user();
            }
            String code = UUID.randomUUID().toString().replace("-", "");
            codes.put(code, new String[]{client.id, user.userId});
            return YtbServer.map("code", code, "state", req.str("state"));
        });
    }

    private Client client(String clientId) {
        Client client = clientId == null ? null : clients.get(clientId);
        if (client == null) {
            throw new YtbServer.Fail("应用未注册或已停用");
        }
        return client;
    }

    private void route(String path, YtbServer.Handler handler) {
        server.route(path, req -> {
            try {
                return YtbServer.map("code", 0, "msg", null, "data", handler.handle(req));
            } catch (YtbServer.Fail f) {
                return YtbServer.map("code", 1, "msg", f.getMessage(), "data", null);
            }
        });
    }

    /** The client's back end trading a code for the user it stands for: used up at once; null
     * when the code, the client or its secret is wrong. */
    public String redeem(String clientId, String secret, String code) {
        Client client = clients.get(clientId);
        String[] grant = code == null ? null : codes.get(code);
        if (client == null || !client.secret.equals(secret) || grant == null || !grant[0].equals(clientId)) {
            return null;
        }
        codes.remove(code);
        return grant[1];
    }
}
