/*
 * Searches the stored messages of one conversation for text messages that contain the typed
 * keyword and lists each match as sender and text. onCreate fixes the conversation id and type
 * from the intent and attaches an adapter over mRecords. Every edit of the search box rebuilds
 * mRecords from scratch and then notifies the adapter.
 */
package com.norratec.ytb.android.activity.conversion;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/** Finds the text messages of one chat ("id"; "type" 2 a group, else private) that hold the typed words. */
public class SearchChatRecordActivity extends BaseActivity {

    @BindView(R.id.lv_records)
    ListView lvRecords;

    /**
     * The adapter wraps this same list, so it is changed in place and never reassigned; a new list
     * would not be seen by the adapter.
     */
    private final List<String> mRecords = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private Conversation.ConversationType mType;
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_chat_record);
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("id");
        // Any type other than 2, including a missing extra, which defaults to 1, picks a private
        // chat.
        mType = getIntent().getIntExtra("type", 1) == 2 ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE;
        lvRecords.setAdapter(mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRecords));
    }

    @OnTextChanged(R.id.edt_search)
    void onSearchChanged(CharSequence keyword) {
        // Clearing first means a blank keyword leaves the list empty instead of showing the last
        // results.
        mRecords.clear();
        if (keyword.toString().trim().length() > 0) {
            for (Message message : RongIM.getInstance().getMessages(mType, mId)) {
                // A message whose content is not a TextMessage becomes "", which contains no
                // non-empty keyword, so it never matches.
                String text = message.getContent() instanceof TextMessage ? ((TextMessage) message.getContent()).getContent() : "";
                // A plain substring test on the trimmed keyword; for example " hi " matches "oh hi
                // there".
                if (text.contains(keyword.toString().trim())) {
                    UserInfo sender = RongIM.getInstance().getUserInfoFromCache(message.getSenderUserId());
                    // Uses the cached display name when there is one, otherwise the raw sender id,
                    // joined to the text with a full-width colon.
                    mRecords.add((sender != null ? sender.getName() : message.getSenderUserId()) + "：" + text);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked() {
        finish();
    }
}
