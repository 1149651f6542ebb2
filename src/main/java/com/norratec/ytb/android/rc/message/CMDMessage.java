/*
 * Carries a command notice as two JSON strings, name and data. They are decoded from the received
 * bytes and encoded back by MessageHelper under the same keys, and a key missing from the JSON
 * leaves its field null.
 */
package com.norratec.ytb.android.rc.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A command notice, such as a friend request: its name and its text. */
@MessageTag("app:Cmd")
public class CMDMessage extends MessageContent {
    private String name;
    private String data;

    public CMDMessage(byte[] bytes) {
        JSONObject json = MessageHelper.decode(bytes);
        name = json.optString("name", null);
        data = json.optString("data", null);
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    @Override
    public byte[] encode() {
        return MessageHelper.encode("name", name, "data", data);
    }
}
