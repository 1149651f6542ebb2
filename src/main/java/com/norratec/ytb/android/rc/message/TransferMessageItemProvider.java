/*
 * Renders TransferMessage items as a card with the formatted amount, the remark or a default
 * label, and a state line. The background is set again on every bind, with the waiting colour only
 * for transferType "1", so a reused row does not keep the previous transfer's colour.
 */
package com.norratec.ytb.android.rc.message;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratec.ytb.android.common.FormatString;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/** Draws a transfer with its amount, remark and state; waiting ones stand out in orange. */
@ProviderTag(messageContent = TransferMessage.class)
public class TransferMessageItemProvider extends IContainerItemProvider.MessageProvider<TransferMessage> {
    private static final int COLOR_WAITING = Color.rgb(0xD3, 0x6B, 0x0E);
    private static final int COLOR_DONE = Color.rgb(0xB9, 0x87, 0x5A);

    @Override
    public View newView(Context context, ViewGroup group) {
        return MessageHelper.card(context, COLOR_WAITING);
    }

    @Override
    public void bindView(View view, int position, TransferMessage content, Message message) {
        // "2" reads as received and "3" as returned; every other value reads as waiting.
        String state = "2".equals(content.getTransferType()) ? "已收款" : "3".equals(content.getTransferType()) ? "已退还" : "待收款";
        view.setBackgroundColor("1".equals(content.getTransferType()) ? COLOR_WAITING : COLOR_DONE);
        // An empty or null remark is replaced by the default transfer label below.
        String remark = MessageHelper.text(content.getRemark());
        ((TextView) view).setText("¥" + FormatString.formatMoney(content.getMoney()) + "\n"
                + (remark.isEmpty() ? "转账" : remark) + "\n" + state);
    }

    @Override
    public CharSequence getContentSummary(TransferMessage content) {
        return "[转账]";
    }
}
