// Stand-in for the Rong IM SDK class RongIMClient: the client's callback types and the image send, on RongIM's in-memory store.
package io.rong.imlib;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Stores the image message like any other send; there is no upload, the content keeps its local Uri. */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, final SendImageMessageCallback callback) {
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, content), pushContent, pushData,
                callback == null ? null : new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        callback.onAttached(message);
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // Progress goes straight to 100 just before success here, while the SDK's
                        // image send reports the upload's intermediate percentages.
                        callback.onProgress(message, 100);
                        callback.onSuccess(message);
                    }

                    @Override
                    public void onError(Message message, ErrorCode errorCode) {
                        callback.onError(message, errorCode);
                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                        callback.onProgress(message, progress);
                    }

                    @Override
                    public void onCanceled(Message message) {
                    }
                });
    }

    public enum ErrorCode {
        /**
         * Only this one code exists here, while the SDK's ErrorCode lists many more.
         */
        RC_NET_CHANNEL_INVALID(30001, "not connected");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            /**
             * Only two states exist here, while the SDK's ConnectionStatus also has others such as
             * CONNECTING and NETWORK_UNAVAILABLE.
             */
            CONNECTED, UNCONNECTED
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class GetNotificationQuietHoursCallback {
        /** startTime "HH:mm:ss"; spanMinutes 0 when no quiet hours are set. */
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public abstract static class ConnectCallback {
        public abstract void onDatabaseOpened(DatabaseOpenStatus status);

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);
    }
}
