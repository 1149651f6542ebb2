/*
 * Names a bound card by acctno, with the token passed in since it does not extend RequestBase.
 */
package com.norratec.ytb.android.pojo;

public class UnbindCardReq {

    private String token;
    private String acctno;

    public UnbindCardReq(String token, String acctno) {
        this.token = token;
        this.acctno = acctno;
    }
}
