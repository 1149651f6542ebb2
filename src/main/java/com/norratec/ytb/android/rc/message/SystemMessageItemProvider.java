/*
 * Renders SystemMessage items as a centred grey notice showing their text, with an empty string in
 * place of null. bindView reuses getContentSummary, so the chat row and the conversation summary
 * match.
 */
package com.norratec.ytb.android.rc.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/** Draws a system notice. */
@ProviderTag(messageContent = SystemMessage.class, centerInHorizontal = true)
public class SystemMessageItemProvider extends IContainerItemProvider.MessageProvider<SystemMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        // The view from MessageHelper.notice is a TextView, which bindView relies on when it
        // casts.
        return MessageHelper.notice(context);
    }

    @Override
    public void bindView(View view, int position, SystemMessage content, Message message) {
        ((TextView) view).setText(getContentSummary(content));
    }

    @Override
    public CharSequence getContentSummary(SystemMessage content) {
        return MessageHelper.text(content.getContent());
    }
}
