package com.norratec.ytb.android.pojo.auth;

/** Asks for an authorisation code, signing in by password (mobilePhone, password) or by token (type 2). */
public class AuthLoginRequest {

    private int type;
    private String mobilePhone;
    private String password;
    private String token;
    private String clientId;
    private String state;

    public AuthLoginRequest(int type, String mobilePhone, String password, String token, String clientId, String state) {
        this.type = type;
        this.mobilePhone = mobilePhone;
        this.password = password;
        this.token = token;
        this.clientId = clientId;
        this.state = state;
    }
}
