package com.norratec.ytb.server;

public class WalletApi {

    private final YtbServer server;

    WalletApi(YtbServer server) {
        this.server = server;
    }
}
