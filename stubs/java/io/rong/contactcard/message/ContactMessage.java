// Stand-in for the Rong IM SDK class ContactMessage: a contact card naming a user.
package io.rong.contactcard.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("card:Contact")
public class ContactMessage extends MessageContent {
    private String id;
    private String name;
    private String imgUrl;

    private ContactMessage() {
    }

    public ContactMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            id = json.optString("id", null);
            name = json.optString("name", null);
            imgUrl = json.optString("imgUrl", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static ContactMessage obtain(String id, String name, String imgUrl) {
        ContactMessage message = new ContactMessage();
        message.id = id;
        message.name = name;
        message.imgUrl = imgUrl;
        return message;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("id", id).put("name", name).put("imgUrl", imgUrl).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
