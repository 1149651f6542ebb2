package com.norratec.ytb.server;

public class ProfileApi {

    private final YtbServer server;

    ProfileApi(YtbServer server) {
        this.server = server;
    }
}
