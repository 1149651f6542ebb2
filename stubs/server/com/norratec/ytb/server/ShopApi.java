package com.norratec.ytb.server;

public class ShopApi {

    private final YtbServer server;

    ShopApi(YtbServer server) {
        this.server = server;
    }
}
