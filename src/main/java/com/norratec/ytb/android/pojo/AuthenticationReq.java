package com.norratec.ytb.android.pojo;

/** Real-name binding: ID number, account name and mobile phone. */
public class AuthenticationReq {

    private String token;
    private String idno;
    private String acctname;
    private String mobile;

    public AuthenticationReq(String token, String idno, String acctname, String mobile) {
        this.token = token;
        this.idno = idno;
        this.acctname = acctname;
        this.mobile = mobile;
    }
}
