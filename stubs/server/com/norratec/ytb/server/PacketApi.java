package com.norratec.ytb.server;

public class PacketApi {

    private final YtbServer server;

    PacketApi(YtbServer server) {
        this.server = server;
    }
}
