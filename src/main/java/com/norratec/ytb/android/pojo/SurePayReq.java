/*
 * Does not extend RequestBase, so the token is passed in; orderNo and thpinfo are those
 * PayApplyAgreeReturnInfo returned for the order.
 */
package com.norratec.ytb.android.pojo;

/** Completes a top-up order with its SMS code (validity). */
public class SurePayReq {

    private String token;
    private String acctno;
    private String orderNo;
    private String validity;
    private String thpinfo;

    public SurePayReq(String token, String acctno, String orderNo, String validity, String thpinfo) {
        this.token = token;
        this.acctno = acctno;
        this.orderNo = orderNo;
        this.validity = validity;
        this.thpinfo = thpinfo;
    }
}
