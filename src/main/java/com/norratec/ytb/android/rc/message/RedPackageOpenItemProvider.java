/*
 * Builds a centred grey notice saying who opened whose red packet. The current user is named 你,
 * and the sender is named 自己 when the opener and the sender are the same user.
 */
package com.norratec.ytb.android.rc.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/** Draws the notice that a red packet was opened, from the current user's side. */
@ProviderTag(messageContent = RedPackageOpenMessage.class, centerInHorizontal = true)
public class RedPackageOpenItemProvider extends IContainerItemProvider.MessageProvider<RedPackageOpenMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return MessageHelper.notice(context);
    }

    @Override
    public void bindView(View view, int position, RedPackageOpenMessage content, Message message) {
        ((TextView) view).setText(getContentSummary(content));
    }

    @Override
    public CharSequence getContentSummary(RedPackageOpenMessage content) {
        // Null when no user is connected, which the checks below allow for.
        String me = RongIM.getInstance().getCurrentUserId();
        String opener = me != null && me.equals(content.getOpenUserId()) ? "你" : MessageHelper.text(content.getOpenNickName());
        String owner = content.getPacketUserId() != null && content.getPacketUserId().equals(content.getOpenUserId()) ? "自己"
                : me != null && me.equals(content.getPacketUserId()) ? "你" : MessageHelper.text(content.getPacketNickName());
        return opener + "领取了" + owner + "的红包";
    }
}
