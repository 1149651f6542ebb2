/*
 * Carries a red packet's id, remark, type and claim state as JSON. Received messages are built
 * from bytes, where a missing isGetDone becomes "0" and a missing briberyType becomes 0. Outgoing
 * ones come from obtain, which leaves isGetDone at its initial "0". setIsGetDone changes the state
 * only in this object; the change reaches storage when the content is written back, as
 * CommonOperation.updateMessage does.
 */
package com.norratec.ytb.android.rc.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A red packet sent into a chat. isGetDone: "0" not opened, "1" opened by me, "2" returned,
 * "3" opened but taken by others. Type: 1 private, 10 ordinary group packet, 11 lucky-draw group packet.
 */
@MessageTag("app:RedPacket")
public class RedPackageMessage extends MessageContent {
    private String briberyId;
    private String briberyMessage;
    private int briberyType;
    /**
     * Defaults to "0" so that a packet built by obtain starts unopened.
     */
    private String isGetDone = "0";

    /**
     * Private, so obtain is the only way to build an outgoing packet.
     */
    private RedPackageMessage() {
    }

    public RedPackageMessage(byte[] data) {
        JSONObject json = MessageHelper.decode(data);
        briberyId = json.optString("briberyId", null);
        briberyMessage = json.optString("briberyMessage", null);
        briberyType = json.optInt("briberyType");
        isGetDone = json.optString("isGetDone", "0");
    }

    public static RedPackageMessage obtain(String briberyId, String remark, int type) {
        RedPackageMessage message = new RedPackageMessage();
        message.briberyId = briberyId;
        message.briberyMessage = remark;
        message.briberyType = type;
        return message;
    }

    public String getBribery_ID() {
        return briberyId;
    }

    public String getBribery_Message() {
        return briberyMessage;
    }

    public int getBribery_Type() {
        return briberyType;
    }

    public String getIsGetDone() {
        return isGetDone;
    }

    public void setIsGetDone(String isGetDone) {
        this.isGetDone = isGetDone;
    }

    @Override
    public byte[] encode() {
        return MessageHelper.encode("briberyId", briberyId, "briberyMessage", briberyMessage,
                "briberyType", briberyType, "isGetDone", isGetDone);
    }
}
