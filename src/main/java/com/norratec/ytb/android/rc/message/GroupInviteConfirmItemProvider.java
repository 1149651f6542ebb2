/*
 * Renders GroupInviteConfimMessage items as a centred grey notice holding the message's content
 * text; the group id is not shown. bindView and the conversation summary both use
 * getContentSummary, which falls back to an empty string when content is null.
 */
package com.norratec.ytb.android.rc.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/** Draws a group invitation waiting for confirmation as a notice. */
@ProviderTag(messageContent = GroupInviteConfimMessage.class, centerInHorizontal = true)
public class GroupInviteConfirmItemProvider extends IContainerItemProvider.MessageProvider<GroupInviteConfimMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return MessageHelper.notice(context);
    }

    @Override
    public void bindView(View view, int position, GroupInviteConfimMessage content, Message message) {
        ((TextView) view).setText(getContentSummary(content));
    }

    @Override
    public CharSequence getContentSummary(GroupInviteConfimMessage content) {
        return MessageHelper.text(content.getContent());
    }
}
