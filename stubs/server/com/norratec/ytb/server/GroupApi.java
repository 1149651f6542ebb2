package com.norratec.ytb.server;

public class GroupApi {

    private final YtbServer server;

    GroupApi(YtbServer server) {
        this.server = server;
    }
}
