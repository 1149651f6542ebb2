/*
 * Holds a sticker's name and picture address, read from the JSON in the received bytes and written
 * back by encode under the same two keys. Keys missing from the JSON leave their fields null.
 */
package com.norratec.ytb.android.rc.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A sticker sent in a chat: its name and picture address. */
@MessageTag("app:Emoticon")
public class EmoticonMessage extends MessageContent {
    private String name;
    private String url;

    public EmoticonMessage(byte[] data) {
        JSONObject json = MessageHelper.decode(data);
        name = json.optString("name", null);
        url = json.optString("url", null);
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public byte[] encode() {
        return MessageHelper.encode("name", name, "url", url);
    }
}
