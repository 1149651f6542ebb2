package com.norratec.ytb.android.pojo;

import android.content.Context;

/** Binds or changes a receiving account: type 1 Alipay, 2 WeChat. */
public class RequestPayAccount extends RequestBase {

    private final int type;
    private final String account;

    public RequestPayAccount(Context context, int type, String account) {
        super(context);
        this.type = type;
        this.account = account;
    }
}
