/*
 * Renders ShareImageMessage items as a slate-blue card with a picture label followed by the
 * caption. The image itself is not loaded, and the conversation summary shows the label alone. A
 * null caption shows as an empty string after the label.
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

/** Draws a shared picture by its caption. */
@ProviderTag(messageContent = ShareImageMessage.class)
public class ShareImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ShareImageMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return MessageHelper.card(context, Color.rgb(0x55, 0x6B, 0x8D));
    }

    @Override
    public void bindView(View view, int position, ShareImageMessage content, Message message) {
        ((TextView) view).setText("[图片]" + MessageHelper.text(content.getContent()));
    }

    @Override
    public CharSequence getContentSummary(ShareImageMessage content) {
        return "[图片]";
    }
}
