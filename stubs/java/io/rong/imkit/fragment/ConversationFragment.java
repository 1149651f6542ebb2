// Stand-in for the Rong IM SDK class ConversationFragment: one conversation's messages, the plugin row and a text box.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Shows the conversation named by the rong://.../conversation/<type>?targetId= URI. While it is
 * resumed the conversation counts as open: its messages are read and the list follows new ones.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType mType;
    private String mTargetId;
    private final List<Message> mMessages = new ArrayList<>();
    private final List<IPluginModule> mPlugins = new ArrayList<>();
    private BaseAdapter mAdapter;
    private final Runnable mRefresh = this::refresh;

    public void setUri(Uri uri) {
        mType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        mTargetId = uri.getQueryParameter("targetId");
    }

    public Conversation.ConversationType getConversationType() {
        return mType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        list.setDivider(null);
        list.setAdapter(mAdapter = new MessageAdapter());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout pluginRow = new LinearLayout(context);
        mPlugins.clear();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(mType)) {
                mPlugins.add(plugin);
                Button button = new Button(context);
                button.setText(plugin.obtainTitle(context));
                button.setOnClickListener(v -> plugin.onClick(this));
                pluginRow.addView(button);
            }
        }
        HorizontalScrollView pluginScroll = new HorizontalScrollView(context);
        pluginScroll.addView(pluginRow);
        root.addView(pluginScroll);

        LinearLayout inputRow = new LinearLayout(context);
        final EditText input = new EditText(context);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) {
                return;
            }
            input.setText("");
            RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mType, TextMessage.obtain(text)), null, null, null);
        });
        inputRow.addView(send);
        root.addView(inputRow);
        return root;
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
        RongIM.getInstance().clearMessagesUnreadStatus(mType, mTargetId);
        mMessages.clear();
        mMessages.addAll(RongIM.getInstance().getMessages(mType, mTargetId));
        mAdapter.notifyDataSetChanged();
    }

    /** Starts a screen for a plugin; its result goes back to that plugin's onActivityResult with requestCode (0-255). */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        // A requestCode above 255 is silently cut to its low 8 bits here, whereas the SDK's plugin
        // result path rejects such a code with an IllegalArgumentException.
        startActivityForResult(intent, ((mPlugins.indexOf(plugin) + 1) << 8) | (requestCode & 0xff));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < mPlugins.size()) {
            mPlugins.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mMessages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            final Message message = mMessages.get(position);
            MessageContent content = message.getContent();
            IContainerItemProvider.MessageProvider<MessageContent> provider =
                    (IContainerItemProvider.MessageProvider<MessageContent>) RongIM.getInstance().getMessageProvider(content.getClass());
            View body;
            if (provider == null) {
                body = new TextView(context);
                ((TextView) body).setText("[" + content.getClass().getSimpleName() + "]");
            } else {
                body = provider.newView(context, parent);
                provider.bindView(body, position, content, message);
            }
            body.setOnClickListener(v -> {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                if (listener != null) {
                    listener.onMessageClick(getActivity(), v, message);
                }
            });
            LinearLayout row = new LinearLayout(context);
            row.setPadding(16, 8, 16, 8);
            ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
            if (tag != null && tag.centerInHorizontal()) {
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                row.addView(body);
                return row;
            }
            boolean mine = message.getMessageDirection() == Message.MessageDirection.SEND;
            row.setGravity(mine ? Gravity.END : Gravity.START);
            View portrait = portrait(context, message.getSenderUserId());
            row.addView(mine ? body : portrait);
            row.addView(mine ? portrait : body);
            return row;
        }

        /** The sender's name in a box, standing in for the portrait picture. */
        private View portrait(Context context, String userId) {
            UserInfo cached = RongIM.getInstance().getUserInfoFromCache(userId);
            final UserInfo user = cached != null ? cached : new UserInfo(userId, userId, Uri.EMPTY);
            TextView view = new TextView(context);
            view.setText(user.getName());
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(0x4A, 0x90, 0xE2));
            view.setPadding(12, 12, 12, 12);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(12, 0, 12, 0);
            view.setLayoutParams(params);
            view.setOnClickListener(v -> {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                if (listener != null) {
                    listener.onUserPortraitClick(getActivity(), mType, user);
                }
            });
            return view;
        }
    }
}
