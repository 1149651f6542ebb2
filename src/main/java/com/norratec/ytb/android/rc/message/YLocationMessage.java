/*
 * Holds coordinates and a place name decoded from JSON bytes, where missing coordinates become 0
 * and a missing name stays null. encode writes them back under latitude, longitude and poi, and
 * only the name has a getter.
 */
package com.norratec.ytb.android.rc.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A location shared in a chat: coordinates and the place's name. */
@MessageTag("app:Location")
public class YLocationMessage extends MessageContent {
    private double latitude;
    private double longitude;
    private String poi;

    public YLocationMessage(byte[] data) {
        JSONObject json = MessageHelper.decode(data);
        latitude = json.optDouble("latitude", 0);
        longitude = json.optDouble("longitude", 0);
        poi = json.optString("poi", null);
    }

    public String getPoi() {
        return poi;
    }

    @Override
    public byte[] encode() {
        return MessageHelper.encode("latitude", latitude, "longitude", longitude, "poi", poi);
    }
}
