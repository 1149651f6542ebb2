package com.norratec.ytb.android.fragment;

import io.rong.imkit.fragment.ConversationFragment;

/** The chat view ConversationActivity shows: the IM kit's conversation fragment. */
public class ConversationFragmentEx extends ConversationFragment {
}
