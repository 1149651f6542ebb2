package com.norratec.ytb.android.rc.message;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** The JSON coding of the message contents and the plain views their providers draw. */
final class MessageHelper {

    static final int COLOR_NOTICE = Color.rgb(0xE5, 0xE5, 0xE5);

    private MessageHelper() {
    }

    /** Encodes key/value pairs as a JSON object; null values are left out. */
    static byte[] encode(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    static JSONObject decode(byte[] data) {
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String text(String s) {
        return s == null ? "" : s;
    }

    /** A text card on a coloured background; white text unless the background is the light notice grey. */
    static TextView card(Context context, int background) {
        TextView view = new TextView(context);
        view.setPadding(24, 16, 24, 16);
        view.setBackgroundColor(background);
        view.setTextColor(background == COLOR_NOTICE ? Color.DKGRAY : Color.WHITE);
        return view;
    }

    /** A small grey notice line, drawn in the middle of the chat. */
    static TextView notice(Context context) {
        TextView view = card(context, COLOR_NOTICE);
        view.setTextSize(12);
        return view;
    }
}
