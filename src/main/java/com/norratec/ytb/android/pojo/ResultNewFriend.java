/*
 * Lists friend requests the user sent or received, each with the other user as a UserInfo; the
 * list sits under data directly, without a wrapper object.
 */
package com.norratec.ytb.android.pojo;

import java.util.List;

public class ResultNewFriend extends ResultBase {

    private List<NewFriendItem> data;

    public List<NewFriendItem> getData() { return data; }

    /** A friend request: makingStatus 0 pending, 1 added, 2 refused, 3 expired, 4 deleted, 5 blacklisted; isSender 1 if mine. */
    public static class NewFriendItem {
        /**
         * msgId is the value RequestMakeFriend.setMsgId takes to accept this request.
         */
        private String msgId;
        private UserInfo friendInfo;
        private String message;
        private int makingStatus;
        private int isSender;

        public String getMsgId() { return msgId; }
        public UserInfo getFriendInfo() { return friendInfo; }
        public String getMessage() { return message; }
        public int getMakingStatus() { return makingStatus; }
        public int getIsSender() { return isSender; }
    }
}
