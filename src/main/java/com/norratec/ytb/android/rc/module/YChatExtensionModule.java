/*
 * Adds chat input plugins to the kit's defaults, chosen by conversation type. The red packet and
 * transfer plugins open their send screens for a result. When a screen returns RESULT_OK with
 * data, the plugin builds a RedPackageMessage or TransferMessage from the returned extras and
 * sends it into the conversation it was opened from, using the fragment it kept in onClick. The
 * collection plugin only opens its screen and handles no result.
 */
package com.norratec.ytb.android.rc.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norratec.ytb.android.activity.account.AlipayRedpacketActivity;
import com.norratec.ytb.android.activity.conversion.redpacket.SendGroupRedPacketActivity;
import com.norratec.ytb.android.activity.conversion.redpacket.SendSingleRedPacketActivity;
import com.norratec.ytb.android.activity.conversion.transfer.TransferActivity;
import com.norratec.ytb.android.manager.DataManager;
import com.norratec.ytb.android.pojo.GroupInfo;
import com.norratec.ytb.android.pojo.UserInfo;
import com.norratec.ytb.android.rc.message.RedPackageMessage;
import com.norratec.ytb.android.rc.message.TransferMessage;

import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Replaces the kit's default module. Private chats get "红包" and "转账", groups "红包", both "收藏".
 * The red packet and transfer screens pay on the server; their results are sent into the chat.
 */
public class YChatExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType type) {
        // Appends to the list the default module returns, so the kit's own entries come first.
        List<IPluginModule> plugins = super.getPluginModules(type);
        if (type == Conversation.ConversationType.PRIVATE) {
            plugins.add(new RedPacketPlugin());
            plugins.add(new TransferPlugin());
        } else if (type == Conversation.ConversationType.GROUP) {
            plugins.add(new RedPacketPlugin());
        }
        // Any other conversation type gets only the default plugins.
        if (type == Conversation.ConversationType.PRIVATE || type == Conversation.ConversationType.GROUP) {
            plugins.add(new CollectionPlugin());
        }
        return plugins;
    }

    /**
     * Sends into the fragment's conversation with no push content, no push data and no callback,
     * so failures are not reported here.
     */
    private static void send(ConversationFragment fragment, MessageContent content) {
        RongIM.getInstance().sendMessage(Message.obtain(fragment.getTargetId(), fragment.getConversationType(), content),
                null, null, null);
    }

    private static class RedPacketPlugin implements IPluginModule {
        /**
         * Set in onClick so that onActivityResult sends into the conversation the screen was
         * opened from.
         */
        private ConversationFragment mFragment;

        @Override
        public String obtainTitle(Context context) {
            return "红包";
        }

        @Override
        public void onClick(ConversationFragment fragment) {
            mFragment = fragment;
            Context context = fragment.getActivity();
            Intent intent;
            if (fragment.getConversationType() == Conversation.ConversationType.GROUP) {
                // The group info may be null here, in which case the member count passed to the
                // screen is 0.
                GroupInfo group = DataManager.getInstance().getGroupInfo(context, fragment.getTargetId(), false, null);
                intent = new Intent(context, SendGroupRedPacketActivity.class)
                        .putExtra(SendGroupRedPacketActivity.TO_GROUP_ID, fragment.getTargetId())
                        .putExtra(SendGroupRedPacketActivity.GROUPD_MEMBER_COUNT, group == null ? 0 : group.getMemberQuantity());
            } else {
                intent = new Intent(context, SendSingleRedPacketActivity.class)
                        .putExtra(SendSingleRedPacketActivity.TO_USER_ID, fragment.getTargetId());
            }
            // onActivityResult does not check request code 1; the kit hands the result back to
            // this plugin instance.
            fragment.startActivityForPluginResult(intent, 1, this);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Both the group and the private results are read with the single-packet screen's
                // keys, so the group screen must return the same extras. A missing type defaults
                // to 1, a private packet.
                send(mFragment, RedPackageMessage.obtain(data.getStringExtra(SendSingleRedPacketActivity.RP_ID),
                        data.getStringExtra(SendSingleRedPacketActivity.RP_REMARK),
                        data.getIntExtra(SendSingleRedPacketActivity.RP_TYPE, 1)));
            }
        }
    }

    private static class TransferPlugin implements IPluginModule {
        /**
         * Set in onClick so the result is sent into the conversation that opened the transfer
         * screen.
         */
        private ConversationFragment mFragment;

        @Override
        public String obtainTitle(Context context) {
            return "转账";
        }

        @Override
        public void onClick(ConversationFragment fragment) {
            mFragment = fragment;
            Context context = fragment.getActivity();
            Intent intent = new Intent(context, TransferActivity.class)
                    .putExtra(TransferActivity.TO_USER_ID, fragment.getTargetId());
            // The avatar and shown name are added only when user info is available. The shown name
            // is the note name, or the nickname when the note name is empty.
            UserInfo user = DataManager.getInstance().getUserInfoById(context, fragment.getTargetId(), false, null);
            if (user != null) {
                intent.putExtra(TransferActivity.TO_USER_AVATAR, user.getHeadPortrait())
                        .putExtra(TransferActivity.TO_USER_SHOW_NAME,
                                TextUtils.isEmpty(user.getNoteName()) ? user.getNickName() : user.getNoteName());
            }
            fragment.startActivityForPluginResult(intent, 1, this);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing amount defaults to 0; the id and the remark may be null, in which case
                // encode leaves them out.
                send(mFragment, TransferMessage.obtain(data.getStringExtra(TransferActivity.TR_ID),
                        data.getStringExtra(TransferActivity.TR_REMARK), data.getLongExtra(TransferActivity.TR_MONEY, 0)));
            }
        }
    }

    /** Opens the collections; a collected picture is sent from its detail screen. */
    private static class CollectionPlugin implements IPluginModule {
        @Override
        public String obtainTitle(Context context) {
            return "收藏";
        }

        @Override
        public void onClick(ConversationFragment fragment) {
            // Opened with startActivity rather than for a result, so no result comes back to this
            // plugin; the screen receives the conversation type and target id to send into.
            fragment.startActivity(new Intent(fragment.getActivity(), AlipayRedpacketActivity.class)
                    .putExtra("isFromChat", true)
                    .putExtra("conversationType", fragment.getConversationType())
                    .putExtra("targetId", fragment.getTargetId()));
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }
}
