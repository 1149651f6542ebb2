package com.norratec.ytb.android.pojo;

/** Confirms a card binding with the SMS code (validity). */
public class AgreeConfirmReq {

    private String token;
    private String acctno;
    private String validity;

    public AgreeConfirmReq(String token, String acctno, String validity) {
        this.token = token;
        this.acctno = acctno;
        this.validity = validity;
    }
}
