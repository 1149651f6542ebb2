/*
 * Builds the body of every payment call, from top-ups to red packets and transfers, with the token
 * from RequestBase.
 */
package com.norratec.ytb.android.pojo;

import android.content.Context;

/** A money movement: top-up, withdrawal, red packet, transfer, receipt code or blacklist target. */
public class RequestPay extends RequestBase {

    private long money;
    /**
     * The int and long fields hold 0 when never set, while the String fields stay null, so an
     * unset number is indistinguishable from a real 0.
     */
    private int payType;
    private int cashType;
    private String payPassword;
    private String remark;
    private String toUserId;
    private String toGroupId;
    private int redEnvelopeType;
    private int count;
    private String tradingId;

    public RequestPay(Context context) {
        super(context);
    }

    public void setMoney(long money) { this.money = money; }
    public void setPayType(int payType) { this.payType = payType; }
    public void setCashType(int cashType) { this.cashType = cashType; }
    public void setPayPassword(String payPassword) { this.payPassword = payPassword; }
    public void setRemark(String remark) { this.remark = remark; }
    public void setToUserId(String toUserId) { this.toUserId = toUserId; }
    public void setToGroupId(String toGroupId) { this.toGroupId = toGroupId; }
    public void setRedEnvelopeType(int redEnvelopeType) { this.redEnvelopeType = redEnvelopeType; }
    public void setCount(int count) { this.count = count; }
    /**
     * tradingId names an earlier trade, as ResultPay returns one.
     */
    public void setTradingId(String tradingId) { this.tradingId = tradingId; }
}
