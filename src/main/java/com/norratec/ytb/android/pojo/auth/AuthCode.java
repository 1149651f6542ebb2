/*
 * Holds an authorisation code and its state, read through two getters.
 */
package com.norratec.ytb.android.pojo.auth;

public class AuthCode {

    private String code;
    private String state;

    public String getCode() { return code; }
    public String getState() { return state; }
}
