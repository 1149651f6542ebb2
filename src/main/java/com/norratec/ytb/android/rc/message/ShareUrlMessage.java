/*
 * Holds a shared page's title, description, address and picture address, decoded from JSON bytes
 * under title, content, url and imgUrl and encoded back under the same keys. Absent keys leave
 * their fields null, and encode leaves null fields out, so a round trip keeps the same set of
 * keys.
 */
package com.norratec.ytb.android.rc.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A shared web page: title, description, address and picture. */
@MessageTag("app:ShareUrl")
public class ShareUrlMessage extends MessageContent {
    private String title;
    private String content;
    private String url;
    private String imgUrl;

    public ShareUrlMessage(byte[] data) {
        JSONObject json = MessageHelper.decode(data);
        title = json.optString("title", null);
        content = json.optString("content", null);
        url = json.optString("url", null);
        imgUrl = json.optString("imgUrl", null);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public byte[] encode() {
        return MessageHelper.encode("title", title, "content", content, "url", url, "imgUrl", imgUrl);
    }
}
