package com.norratec.ytb.server;

public class MiscApi {

    private final YtbServer server;

    MiscApi(YtbServer server) {
        this.server = server;
    }
}
