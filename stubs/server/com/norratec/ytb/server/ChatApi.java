package com.norratec.ytb.server;

public class ChatApi {

    private final YtbServer server;

    ChatApi(YtbServer server) {
        this.server = server;
    }
}
