/*
 * Carries a transfer's id, remark, amount and state as JSON. Decoding leaves a missing
 * transferType at "1" and a missing money at 0. obtain builds an outgoing transfer that starts at
 * "1" through the field's default. setTransferType changes the state in this object only, and the
 * chat redraws it once the content is written back.
 */
package com.norratec.ytb.android.rc.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A transfer sent into a private chat. transferType: "1" waiting, "2" received, "3" returned. Money in cents. */
@MessageTag("app:Transfer")
public class TransferMessage extends MessageContent {
    private String transferId;
    private String remark;
    private long money;
    /**
     * Starts at "1" so that transfers built by obtain read as waiting.
     */
    private String transferType = "1";

    private TransferMessage() {
    }

    public TransferMessage(byte[] data) {
        JSONObject json = MessageHelper.decode(data);
        transferId = json.optString("transferId", null);
        remark = json.optString("remark", null);
        // optLong returns 0 for a missing or non-numeric value, so such a transfer shows an amount
        // of zero.
        money = json.optLong("money");
        transferType = json.optString("transferType", "1");
    }

    public static TransferMessage obtain(String transferId, String remark, long money) {
        TransferMessage message = new TransferMessage();
        message.transferId = transferId;
        message.remark = remark;
        message.money = money;
        return message;
    }

    public String getTransferId() {
        return transferId;
    }

    public String getRemark() {
        return remark;
    }

    public long getMoney() {
        return money;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    @Override
    public byte[] encode() {
        return MessageHelper.encode("transferId", transferId, "remark", remark, "money", money,
                "transferType", transferType);
    }
}
