package com.norratec.ytb.server;

public class FriendApi {

    private final YtbServer server;

    FriendApi(YtbServer server) {
        this.server = server;
    }

    /** A user's profile as another user sees it. */
    public java.util.Map<String, Object> asSeenBy(Accounts.User viewer, Accounts.User user) {
        return server.accounts.userInfo(user);
    }
}
