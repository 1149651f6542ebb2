// Stand-in for the Rong IM SDK class ImageMessage: an image message with its thumbnail and local file.
package io.rong.message;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("kit:Image")
public class ImageMessage extends MessageContent {
    /**
     * Only the thumbnail and local Uris are kept and encoded here, while the SDK's ImageMessage
     * also carries a remote Uri set by the upload.
     */
    private String thumUri;
    private String localUri;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            thumUri = json.optString("thumUri", null);
            localUri = json.optString("localUri", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri == null ? null : thumUri.toString();
        message.localUri = localUri == null ? null : localUri.toString();
        return message;
    }

    public Uri getThumUri() {
        return thumUri == null ? null : Uri.parse(thumUri);
    }

    public Uri getLocalUri() {
        return localUri == null ? null : Uri.parse(localUri);
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("thumUri", thumUri).put("localUri", localUri).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
