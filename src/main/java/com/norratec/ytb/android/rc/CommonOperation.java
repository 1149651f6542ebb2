package com.norratec.ytb.android.rc;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Conversation settings and stored-message changes, done on the IM kit. */
public class CommonOperation {

    private static CommonOperation sInstance;

    public static synchronized CommonOperation getInstance() {
        if (sInstance == null) {
            sInstance = new CommonOperation();
        }
        return sInstance;
    }

    /** Removes the conversation with its whole history. */
    public void clearConversion(Conversation.ConversationType type, String targetId) {
        RongIM.getInstance().removeConversation(type, targetId, null);
    }

    public void setConversationTop(Context context, Conversation.ConversationType type, String targetId, boolean top) {
        RongIM.getInstance().setConversationToTop(type, targetId, top, null);
    }

    /** Checked means do-not-disturb. */
    public void setConverstionNotif(Context context, Conversation.ConversationType type, String targetId, boolean notDisturb) {
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, notDisturb
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY, null);
    }

    /** Stores the message's changed content (a red packet's or transfer's state); the chat redraws it. */
    public void updateMessage(Message message) {
        RongIM.getInstance().setMessageContent(message.getMessageId(), message.getContent());
    }
}
