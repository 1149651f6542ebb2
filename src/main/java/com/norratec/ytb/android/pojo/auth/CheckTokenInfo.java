package com.norratec.ytb.android.pojo.auth;

/** checkResult 0: the token is no longer valid. */
public class CheckTokenInfo {

    private int checkResult;

    public int getCheckResult() { return checkResult; }
}
