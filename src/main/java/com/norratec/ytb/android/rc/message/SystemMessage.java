/*
 * Holds one text, decoded from and encoded to the JSON key content. An absent key leaves the text
 * null, and a null text is left out when encoded.
 */
package com.norratec.ytb.android.rc.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A notice from the system account. */
@MessageTag("app:System")
public class SystemMessage extends MessageContent {
    private String content;

    public SystemMessage(byte[] data) {
        JSONObject json = MessageHelper.decode(data);
        content = json.optString("content", null);
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        return MessageHelper.encode("content", content);
    }
}
