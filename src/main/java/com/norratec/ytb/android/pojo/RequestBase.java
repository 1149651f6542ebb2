/*
 * Holds the token every request body shares.
 */
package com.norratec.ytb.android.pojo;

import android.content.Context;

import com.norratec.ytb.android.manager.DataManager;

/** A request body that carries the login token. */
public class RequestBase {

    private String token;

    public RequestBase() {
    }

    /**
     * Reads the stored token once, here; a token saved later reaches this object only through
     * setToken.
     */
    public RequestBase(Context context) {
        this.token = DataManager.getInstance().readToken(context);
    }

    public void setToken(String token) {
        this.token = token;
    }
}
