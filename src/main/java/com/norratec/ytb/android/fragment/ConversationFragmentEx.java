package com.norratec.ytb.android.fragment;

import android.os.Bundle;

import com.norratec.ytb.android.manager.DataManager;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

/**
 * The chat view ConversationActivity shows: the IM kit's conversation fragment. A private chat
 * loads the peer's profile, which names the peer's portraits and which the chat settings read.
 */
public class ConversationFragmentEx extends ConversationFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getConversationType() == Conversation.ConversationType.PRIVATE) {
            DataManager.getInstance().getUserInfoById(getActivity(), getTargetId(), true, null);
        }
    }
}
