package com.norratec.ytb.android.pojo;

/** Asks for the card-binding SMS code again. */
public class AgreesmsReq {

    private String token;
    private String acctno;

    public AgreesmsReq(String token, String acctno) {
        this.token = token;
        this.acctno = acctno;
    }
}
