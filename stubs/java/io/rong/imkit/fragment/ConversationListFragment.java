// Stand-in for the Rong IM SDK class ConversationListFragment: the conversations held, each opening its chat.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/** Each row: the title from the user or group cache, the unread count and the newest message's summary. */
public class ConversationListFragment extends Fragment {

    private final List<Conversation> mConversations = new ArrayList<>();
    private BaseAdapter mAdapter;
    private final Runnable mRefresh = this::refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mConversations.size();
            }

            @Override
            public Object getItem(int position) {
                return mConversations.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Conversation conversation = mConversations.get(position);
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                view.setPadding(32, 24, 32, 24);
                view.setTextColor(Color.BLACK);
                view.setBackgroundColor(conversation.isTop() ? Color.rgb(0xF2, 0xF2, 0xF2) : Color.WHITE);
                int unread = conversation.getUnreadMessageCount();
                // Each row here is plain text, with no portrait and no time of the newest message,
                // unlike the Rong kit's conversation list, which shows both for each conversation.
                view.setText(title(conversation) + (unread > 0 ? " (" + unread + ")" : "") + "\n" + summary(conversation));
                return view;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            Conversation conversation = mConversations.get(position);
            RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                    conversation.getTargetId(), title(conversation));
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addChangeListener(mRefresh);
        refresh();
    }

    @Override
    public void onPause() {
        RongIM.getInstance().removeChangeListener(mRefresh);
        super.onPause();
    }

    private void refresh() {
        mConversations.clear();
        mConversations.addAll(RongIM.getInstance().getConversationList());
        mAdapter.notifyDataSetChanged();
    }

    private static String title(Conversation conversation) {
        String name = null;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongIM.getInstance().getGroupInfoFromCache(conversation.getTargetId());
            name = group == null ? null : group.getName();
        } else if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
            UserInfo user = RongIM.getInstance().getUserInfoFromCache(conversation.getTargetId());
            name = user == null ? null : user.getName();
        }
        return name != null ? name : conversation.getTargetId();
    }

    @SuppressWarnings("unchecked")
    private static CharSequence summary(Conversation conversation) {
        MessageContent latest = conversation.getLatestMessage();
        if (latest == null) {
            return "";
        }
        IContainerItemProvider.MessageProvider<MessageContent> provider =
                (IContainerItemProvider.MessageProvider<MessageContent>) RongIM.getInstance().getMessageProvider(latest.getClass());
        return provider == null ? "" : provider.getContentSummary(latest);
    }
}
