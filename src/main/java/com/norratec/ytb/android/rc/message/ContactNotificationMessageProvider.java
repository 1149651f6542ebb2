/*
 * Renders CMDMessage items as a centred grey notice whose text is the message's data field, or an
 * empty string when data is null. bindView reuses getContentSummary, so the chat line and the
 * conversation summary show the same text.
 */
package com.norratec.ytb.android.rc.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/** Draws a command notice, such as a friend request, by its text. */
@ProviderTag(messageContent = CMDMessage.class, centerInHorizontal = true)
public class ContactNotificationMessageProvider extends IContainerItemProvider.MessageProvider<CMDMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        // Each row view is the plain TextView from MessageHelper.notice, which bindView casts
        // back.
        return MessageHelper.notice(context);
    }

    @Override
    public void bindView(View view, int position, CMDMessage content, Message message) {
        ((TextView) view).setText(getContentSummary(content));
    }

    @Override
    public CharSequence getContentSummary(CMDMessage content) {
        return MessageHelper.text(content.getData());
    }
}
