// Stand-in for the Rong IM SDK class RongIM: an in-process IM kit keeping conversations and messages in memory.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imkit.widget.provider.InfoNotificationMsgItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

/**
 * Messages are stored per (type, targetId) as their encoded bytes and decoded again on every read,
 * so a content that cannot make the round trip fails at once. Listeners and callbacks are posted to
 * the main looper.
 */
public class RongIM {

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /** onSend may return another message to send, or null to stop the send; onSent follows a stored send. */
    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN
    }

    /** A stored message: its fields, with the content kept as object name and bytes. */
    private static class Record {
        final Message meta;
        String objectName;
        byte[] data;

        Record(Message meta, String objectName, byte[] data) {
            this.meta = meta;
            this.objectName = objectName;
            this.data = data;
        }
    }

    private static RongIM sInstance;
    private static ConversationBehaviorListener sBehaviorListener;

    private String mAppKey;
    private String mCurrentUserId;
    private ConnectionStatus mStatus = ConnectionStatus.UNCONNECTED;
    private final Map<String, Class<? extends MessageContent>> mTypes = new LinkedHashMap<>();
    private final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> mProviders = new HashMap<>();
    private final Map<String, Conversation> mConversations = new LinkedHashMap<>();
    private final Map<String, List<Record>> mMessages = new HashMap<>();
    private int mLastMessageId;
    private OnSendMessageListener mSendListener;
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> mUnreadObservers = new LinkedHashMap<>();
    private final List<Runnable> mChangeListeners = new ArrayList<>();
    private final Map<String, UserInfo> mUsers = new HashMap<>();
    private final Map<String, Group> mGroups = new HashMap<>();
    private String mQuietStart = "";
    private int mQuietSpan;

    public static synchronized RongIM getInstance() {
        if (sInstance == null) {
            sInstance = new RongIM();
        }
        return sInstance;
    }

    /** Starts the kit afresh: keeps the app key, registers the built-in message types and the default extension module. */
    public static synchronized void init(Context context, String appKey) {
        sInstance = new RongIM();
        sInstance.mAppKey = appKey;
        sBehaviorListener = null;
        registerMessageType(TextMessage.class);
        registerMessageTemplate(new TextMessageItemProvider());
        registerMessageType(ImageMessage.class);
        registerMessageTemplate(new ImageMessageItemProvider());
        registerMessageType(InformationNotificationMessage.class);
        registerMessageTemplate(new InfoNotificationMsgItemProvider());
        RongExtensionManager manager = RongExtensionManager.getInstance();
        for (IExtensionModule module : manager.getExtensionModules()) {
            manager.unregisterExtensionModule(module);
        }
        manager.registerExtensionModule(new DefaultExtensionModule());
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        getInstance().mTypes.put(tag.value(), type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        getInstance().mProviders.put(tag.messageContent(), provider);
    }

    @SuppressWarnings("unchecked")
    public <T extends MessageContent> IContainerItemProvider.MessageProvider<T> getMessageProvider(Class<T> type) {
        return (IContainerItemProvider.MessageProvider<T>) mProviders.get(type);
    }

    /** Accepts the server's IM token "userId.hex(HMAC-SHA256(appKey, userId))"; anything else is RC_CONN_TOKEN_INCORRECT. */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        RongIM im = getInstance();
        // The token is checked here against the app key, with no server involved; the SDK's
        // connect sends the token to the IM server to be verified.
        final String userId = im.checkToken(token);
        if (userId == null) {
            post(() -> callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
            return;
        }
        if (!userId.equals(im.mCurrentUserId)) {
            // Switching to another user, like logout, empties all conversations here; the SDK
            // keeps each user's messages in its local store.
            im.dropConversations();
        }
        im.mCurrentUserId = userId;
        im.mStatus = ConnectionStatus.CONNECTED;
        post(() -> callback.onSuccess(userId));
    }

    private String checkToken(String token) {
        int dot = token == null ? -1 : token.lastIndexOf('.');
        if (dot <= 0 || mAppKey == null) {
            return null;
        }
        String userId = token.substring(0, dot);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mAppKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(userId.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equalsIgnoreCase(token.substring(dot + 1)) ? userId : null;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Disconnects and forgets the user, with the user's conversations. */
    public void logout() {
        mCurrentUserId = null;
        mStatus = ConnectionStatus.UNCONNECTED;
        dropConversations();
    }

    private void dropConversations() {
        mConversations.clear();
        mMessages.clear();
        notifyChanged();
    }

    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return mStatus;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        sBehaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return sBehaviorListener;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        mSendListener = listener;
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMediaMessageCallback callback) {
        // pushContent and pushData are ignored, as no push notification is sent here; the SDK uses
        // them for the message's offline push.
        send(message, callback);
    }

    /** Stored like sendMessage; in this single-user kit the recipients do not change what is kept. */
    public void sendDirectionalMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                       String[] userIds, String pushContent, String pushData,
                                       IRongCallback.ISendMessageCallback callback) {
        send(Message.obtain(targetId, type, content), callback);
    }

    private void send(final Message message, final IRongCallback.ISendMessageCallback callback) {
        if (mCurrentUserId == null) {
            if (callback != null) {
                post(() -> callback.onError(message, RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID));
            }
            return;
        }
        final OnSendMessageListener listener = mSendListener;
        final Message sent = listener == null ? message : listener.onSend(message);
        if (sent == null) {
            return;
        }
        sent.setSenderUserId(mCurrentUserId);
        sent.setMessageDirection(Message.MessageDirection.SEND);
        sent.setReceivedStatus(new Message.ReceivedStatus(true));
        store(sent);
        post(() -> {
            if (callback != null) {
                callback.onAttached(sent);
                callback.onSuccess(sent);
            }
            if (listener != null) {
                listener.onSent(sent, null);
            }
        });
    }

    /** Stores a received message; it stays unread until its conversation is opened. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      final RongIMClient.ResultCallback<Message> callback) {
        final Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setReceivedStatus(new Message.ReceivedStatus(receivedStatus != null && receivedStatus.isRead()));
        store(message);
        if (callback != null) {
            post(() -> callback.onSuccess(message));
        }
    }

    private void store(Message message) {
        MessageContent content = message.getContent();
        String name = objectName(content);
        byte[] data = content.encode();
        decode(name, data);
        message.setMessageId(++mLastMessageId);
        message.setSentTime(System.currentTimeMillis());
        Message meta = copy(message);
        meta.setContent(null);
        conversation(message.getConversationType(), message.getTargetId());
        mMessages.get(key(message.getConversationType(), message.getTargetId())).add(new Record(meta, name, data));
        notifyChanged();
    }

    /** Replaces the stored content of a message, e.g. after its state changed. False if there is no such message. */
    public boolean setMessageContent(int messageId, MessageContent content) {
        for (List<Record> records : mMessages.values()) {
            for (Record record : records) {
                if (record.meta.getMessageId() == messageId) {
                    String name = objectName(content);
                    byte[] data = content.encode();
                    decode(name, data);
                    record.objectName = name;
                    record.data = data;
                    notifyChanged();
                    return true;
                }
            }
        }
        return false;
    }

    /** The messages of a conversation, oldest first, each with a freshly decoded content. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        List<Record> records = mMessages.get(key(type, targetId));
        if (records != null) {
            for (Record record : records) {
                result.add(read(record));
            }
        }
        return result;
    }

    /** Marks every received message of the conversation read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        boolean changed = false;
        List<Record> records = mMessages.get(key(type, targetId));
        if (records != null) {
            for (Record record : records) {
                if (!record.meta.getReceivedStatus().isRead()) {
                    record.meta.getReceivedStatus().setRead(true);
                    changed = true;
                }
            }
        }
        if (changed) {
            notifyChanged();
        }
    }

    /** The conversations held, top ones first, then the newest first. */
    public List<Conversation> getConversationList() {
        List<Conversation> result = new ArrayList<>();
        for (Conversation conversation : mConversations.values()) {
            result.add(snapshot(conversation));
        }
        Collections.sort(result, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(lastTime(b), lastTime(a));
        });
        return result;
    }

    public void getConversation(Conversation.ConversationType type, String targetId,
                                final RongIMClient.ResultCallback<Conversation> callback) {
        Conversation conversation = mConversations.get(key(type, targetId));
        final Conversation result = conversation == null ? null : snapshot(conversation);
        post(() -> callback.onSuccess(result));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   final RongIMClient.ResultCallback<Boolean> callback) {
        String key = key(type, targetId);
        final boolean removed = mConversations.remove(key) != null;
        // The messages go with the conversation here; the SDK's removeConversation only takes the
        // conversation off the list and keeps its messages.
        mMessages.remove(key);
        notifyChanged();
        if (callback != null) {
            post(() -> callback.onSuccess(removed));
        }
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top,
                                     final RongIMClient.ResultCallback<Boolean> callback) {
        conversation(type, targetId).setTop(top);
        notifyChanged();
        if (callback != null) {
            post(() -> callback.onSuccess(true));
        }
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation conversation = mConversations.get(key(type, targetId));
        final Conversation.ConversationNotificationStatus status = conversation == null
                ? Conversation.ConversationNotificationStatus.NOTIFY : conversation.getNotificationStatus();
        post(() -> callback.onSuccess(status));
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final Conversation.ConversationNotificationStatus status,
                                                  final RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        conversation(type, targetId).setNotificationStatus(status);
        if (callback != null) {
            post(() -> callback.onSuccess(status));
        }
    }

    /** Tells the observer the unread total of the given types now and after every change. */
    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer,
                                                     final Conversation.ConversationType... types) {
        mUnreadObservers.put(observer, types);
        post(() -> observer.onCountChanged(unreadCount(types)));
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        mUnreadObservers.remove(observer);
    }

    /** The stand-in's list always shows new messages at the bottom; there is no separate icon. */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    /**
     * Does nothing here; in the SDK this shows or hides the chat view's jump-to-unread icon.
     */
    public void enableUnreadMessageIcon(boolean enable) {
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, final RongIMClient.OperationCallback callback) {
        // The quiet hours are only remembered here and silence nothing; in the SDK they mute
        // message notifications during that span.
        mQuietStart = startTime;
        mQuietSpan = spanMinutes;
        post(callback::onSuccess);
    }

    public void getNotificationQuietHours(final RongIMClient.GetNotificationQuietHoursCallback callback) {
        final String start = mQuietStart;
        final int span = mQuietSpan;
        post(() -> callback.onSuccess(start, span));
    }

    public void removeNotificationQuietHours(final RongIMClient.OperationCallback callback) {
        mQuietStart = "";
        mQuietSpan = 0;
        post(callback::onSuccess);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        mUsers.put(userInfo.getUserId(), userInfo);
        notifyChanged();
    }

    public void refreshGroupInfoCache(Group group) {
        mGroups.put(group.getId(), group);
        notifyChanged();
    }

    public UserInfo getUserInfoFromCache(String userId) {
        return mUsers.get(userId);
    }

    public Group getGroupInfoFromCache(String groupId) {
        return mGroups.get(groupId);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    /** Fires the view intent rong://<package>/conversation/<type>?targetId=&title= that the manifest routes to the chat screen. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Runs the listener on the main thread after each change to the conversations or the caches. */
    public void addChangeListener(Runnable listener) {
        mChangeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        mChangeListeners.remove(listener);
    }

    private void notifyChanged() {
        post(() -> {
            for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> e : new ArrayList<>(mUnreadObservers.entrySet())) {
                e.getKey().onCountChanged(unreadCount(e.getValue()));
            }
            for (Runnable listener : new ArrayList<>(mChangeListeners)) {
                listener.run();
            }
        });
    }

    private int unreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation conversation : mConversations.values()) {
            for (Conversation.ConversationType type : types) {
                if (type == conversation.getConversationType()) {
                    count += unreadCount(mMessages.get(key(type, conversation.getTargetId())));
                }
            }
        }
        return count;
    }

    private static int unreadCount(List<Record> records) {
        int count = 0;
        for (Record record : records) {
            if (!record.meta.getReceivedStatus().isRead()) {
                count++;
            }
        }
        return count;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        String key = key(type, targetId);
        Conversation conversation = mConversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            mConversations.put(key, conversation);
            mMessages.put(key, new ArrayList<>());
        }
        return conversation;
    }

    private Conversation snapshot(Conversation live) {
        Conversation result = new Conversation(live.getConversationType(), live.getTargetId());
        result.setTop(live.isTop());
        result.setNotificationStatus(live.getNotificationStatus());
        List<Record> records = mMessages.get(key(live.getConversationType(), live.getTargetId()));
        result.setUnreadMessageCount(unreadCount(records));
        if (!records.isEmpty()) {
            result.setLatestMessage(read(records.get(records.size() - 1)).getContent());
        }
        return result;
    }

    private long lastTime(Conversation conversation) {
        List<Record> records = mMessages.get(key(conversation.getConversationType(), conversation.getTargetId()));
        return records.isEmpty() ? 0 : records.get(records.size() - 1).meta.getSentTime();
    }

    private String objectName(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag == null || mTypes.get(tag.value()) != content.getClass()) {
            throw new IllegalStateException(content.getClass().getName() + " is not a registered message type");
        }
        return tag.value();
    }

    private MessageContent decode(String objectName, byte[] data) {
        try {
            return mTypes.get(objectName).getConstructor(byte[].class).newInstance((Object) data);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("cannot decode " + objectName, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + objectName, e);
        }
    }

    private Message read(Record record) {
        Message message = copy(record.meta);
        message.setContent(decode(record.objectName, record.data));
        return message;
    }

    private static Message copy(Message source) {
        Message message = Message.obtain(source.getTargetId(), source.getConversationType(), source.getContent());
        message.setMessageId(source.getMessageId());
        message.setSenderUserId(source.getSenderUserId());
        message.setMessageDirection(source.getMessageDirection());
        message.setReceivedStatus(new Message.ReceivedStatus(source.getReceivedStatus().isRead()));
        message.setSentTime(source.getSentTime());
        return message;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
