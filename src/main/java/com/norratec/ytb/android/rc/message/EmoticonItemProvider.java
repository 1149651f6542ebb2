/*
 * Renders EmoticonMessage items as a purple card that reads the sticker label followed by the
 * sticker's name. The picture address is not drawn, and the conversation summary shows only the
 * label.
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

/** Draws a sticker by its name. */
@ProviderTag(messageContent = EmoticonMessage.class)
public class EmoticonItemProvider extends IContainerItemProvider.MessageProvider<EmoticonMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return MessageHelper.card(context, Color.rgb(0x8E, 0x5B, 0xD0));
    }

    /**
     * A null name adds nothing after the label, since MessageHelper.text turns null into an empty
     * string.
     */
    @Override
    public void bindView(View view, int position, EmoticonMessage content, Message message) {
        ((TextView) view).setText("[表情]" + MessageHelper.text(content.getName()));
    }

    @Override
    public CharSequence getContentSummary(EmoticonMessage content) {
        return "[表情]";
    }
}
