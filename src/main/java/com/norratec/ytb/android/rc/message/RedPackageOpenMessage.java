/*
 * Carries the notice that a red packet was opened: the sender's and the opener's ids and
 * nicknames, the packet id and a claim state, all as JSON strings. Received notices are decoded
 * from bytes, and any missing key stays null, isGetDone included, unlike RedPackageMessage, which
 * defaults it to "0". Outgoing notices come from obtain, since the no-argument constructor is
 * private. encode writes the same six keys and drops any whose value is null.
 */
package com.norratec.ytb.android.rc.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** The notice that a user opened a red packet, sent to the packet's sender. */
@MessageTag("app:RedPacketOpen")
public class RedPackageOpenMessage extends MessageContent {
    private String packetUserId;
    private String packetNickName;
    private String openUserId;
    private String openNickName;
    private String packetId;
    /**
     * RedPackageOpenItemProvider builds its text without reading this field.
     */
    private String isGetDone;

    private RedPackageOpenMessage() {
    }

    public RedPackageOpenMessage(byte[] data) {
        JSONObject json = MessageHelper.decode(data);
        packetUserId = json.optString("packetUserId", null);
        packetNickName = json.optString("packetNickName", null);
        openUserId = json.optString("openUserId", null);
        openNickName = json.optString("openNickName", null);
        packetId = json.optString("packetId", null);
        isGetDone = json.optString("isGetDone", null);
    }

    /**
     * Copies all six values as given, without checks; nulls are allowed and are left out when
     * encoded.
     */
    public static RedPackageOpenMessage obtain(String packetUserId, String packetNickName, String openUserId,
                                               String openNickName, String packetId, String isGetDone) {
        RedPackageOpenMessage message = new RedPackageOpenMessage();
        message.packetUserId = packetUserId;
        message.packetNickName = packetNickName;
        message.openUserId = openUserId;
        message.openNickName = openNickName;
        message.packetId = packetId;
        message.isGetDone = isGetDone;
        return message;
    }

    public String getPacketUserId() {
        return packetUserId;
    }

    public String getPacketNickName() {
        return packetNickName;
    }

    public String getOpenUserId() {
        return openUserId;
    }

    public String getOpenNickName() {
        return openNickName;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getIsGetDone() {
        return isGetDone;
    }

    @Override
    public byte[] encode() {
        return MessageHelper.encode("packetUserId", packetUserId, "packetNickName", packetNickName,
                "openUserId", openUserId, "openNickName", openNickName, "packetId", packetId, "isGetDone", isGetDone);
    }
}
