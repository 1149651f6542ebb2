/*
 * Wraps the top-up order a card top-up request creates.
 */
package com.norratec.ytb.android.pojo;

public class ResultPayApplyAgree extends ResultBase {

    private PayApplyAgreeReturnInfo data;

    public PayApplyAgreeReturnInfo getData() { return data; }
}
