package com.norratec.ytb.android.pojo;

/** Applies for a top-up from a bound card (money in cents). */
public class PayApplyAgreeReq {

    private String token;
    private String acctno;
    private long money;

    public PayApplyAgreeReq(String token, String acctno, long money) {
        this.token = token;
        this.acctno = acctno;
        this.money = money;
    }
}
