package com.norratec.ytb.server;

public class AuthApi {

    private final YtbServer server;

    AuthApi(YtbServer server) {
        this.server = server;
    }
}
