/*
 * Holds a picture address and a caption, decoded from JSON bytes under imgUrl and content and
 * encoded back under the same keys. Absent keys stay null, and null fields are left out of the
 * encoded JSON.
 */
package com.norratec.ytb.android.rc.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A shared picture by address, with a caption. */
@MessageTag("app:ShareImage")
public class ShareImageMessage extends MessageContent {
    private String imgUrl;
    private String content;

    public ShareImageMessage(byte[] data) {
        JSONObject json = MessageHelper.decode(data);
        imgUrl = json.optString("imgUrl", null);
        content = json.optString("content", null);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        return MessageHelper.encode("imgUrl", imgUrl, "content", content);
    }
}
