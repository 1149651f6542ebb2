/*
 * Holds a group id and a text, decoded from JSON bytes under the keys groupId and content and
 * encoded back under the same keys. Absent keys leave their fields null, and MessageHelper.decode
 * turns malformed JSON into an IllegalArgumentException.
 */
package com.norratec.ytb.android.rc.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** Tells a group's owner that an invitation into the group waits for confirmation. */
@MessageTag("app:GroupInviteConfirm")
public class GroupInviteConfimMessage extends MessageContent {
    private String groupId;
    private String content;

    public GroupInviteConfimMessage(byte[] data) {
        JSONObject json = MessageHelper.decode(data);
        groupId = json.optString("groupId", null);
        content = json.optString("content", null);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        return MessageHelper.encode("groupId", groupId, "content", content);
    }
}
