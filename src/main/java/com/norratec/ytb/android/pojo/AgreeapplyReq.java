package com.norratec.ytb.android.pojo;

/** Applies to bind a bank card; an SMS code follows. */
public class AgreeapplyReq {

    private String token;
    private String acctno;
    private String idno;
    private String acctname;
    private String mobile;

    public AgreeapplyReq(String token, String acctno, String idno, String acctname, String mobile) {
        this.token = token;
        this.acctno = acctno;
        this.idno = idno;
        this.acctname = acctname;
        this.mobile = mobile;
    }
}
