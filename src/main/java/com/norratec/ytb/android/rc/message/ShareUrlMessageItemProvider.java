/*
 * Renders ShareUrlMessage items as a green card of three lines: title, description and address.
 * Each null field shows as an empty line, and the picture address is not used. The conversation
 * summary is the link label followed by the title.
 */
package com.norratec.ytb.android.rc.message;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/** Draws a shared web page: title, description and address. */
@ProviderTag(messageContent = ShareUrlMessage.class)
public class ShareUrlMessageItemProvider extends IContainerItemProvider.MessageProvider<ShareUrlMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return MessageHelper.card(context, Color.rgb(0x2E, 0x7D, 0x6E));
    }

    /**
     * Example: title "News", no description and url "u" give the line News, then an empty line,
     * then u.
     */
    @Override
    public void bindView(View view, int position, ShareUrlMessage content, Message message) {
        ((TextView) view).setText(MessageHelper.text(content.getTitle()) + "\n" + MessageHelper.text(content.getContent())
                + "\n" + MessageHelper.text(content.getUrl()));
    }

    @Override
    public CharSequence getContentSummary(ShareUrlMessage content) {
        return "[链接]" + MessageHelper.text(content.getTitle());
    }
}
