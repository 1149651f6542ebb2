/*
 * Renders RedPackageMessage items as a card showing the remark, a state line picked from isGetDone
 * and a type line. newView starts every card in the unopened colour, and bindView recolours it on
 * each bind so that a reused view shows the colour of its current packet.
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

/** Draws a red packet with its remark and whether it was opened; unopened ones stand out in red. */
@ProviderTag(messageContent = RedPackageMessage.class)
public class RedPackageItemProvider extends IContainerItemProvider.MessageProvider<RedPackageMessage> {
    private static final int COLOR_NEW = Color.rgb(0xE8, 0x54, 0x1E);
    private static final int COLOR_DONE = Color.rgb(0xC9, 0x8A, 0x6E);

    @Override
    public View newView(Context context, ViewGroup group) {
        return MessageHelper.card(context, COLOR_NEW);
    }

    @Override
    public void bindView(View view, int position, RedPackageMessage content, Message message) {
        // isGetDone "0" reads as not yet claimed and "2" as returned; every other value, including
        // "1", "3" or anything unexpected, reads as claimed.
        String state = "0".equals(content.getIsGetDone()) ? "领取红包" : "2".equals(content.getIsGetDone()) ? "红包已退回" : "已领取";
        // Only "0" keeps the bright colour; returned and claimed packets share the muted one.
        view.setBackgroundColor("0".equals(content.getIsGetDone()) ? COLOR_NEW : COLOR_DONE);
        ((TextView) view).setText(MessageHelper.text(content.getBribery_Message()) + "\n" + state
                + "\n" + (content.getBribery_Type() == 11 ? "拼手气红包" : "红包"));
    }

    @Override
    public CharSequence getContentSummary(RedPackageMessage content) {
        return "[红包]" + MessageHelper.text(content.getBribery_Message());
    }
}
