/*
 * Renders YLocationMessage items as a blue card with a location label above the place name; the
 * coordinates are not shown. The conversation summary puts the label and the name on one line, and
 * a null name shows as nothing after the label.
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

/** Draws a shared location by its place name. */
@ProviderTag(messageContent = YLocationMessage.class)
public class YLocationMessageItemProvider extends IContainerItemProvider.MessageProvider<YLocationMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return MessageHelper.card(context, Color.rgb(0x3A, 0x7B, 0xD5));
    }

    @Override
    public void bindView(View view, int position, YLocationMessage content, Message message) {
        ((TextView) view).setText("[位置]\n" + MessageHelper.text(content.getPoi()));
    }

    @Override
    public CharSequence getContentSummary(YLocationMessage content) {
        return "[位置]" + MessageHelper.text(content.getPoi());
    }
}
