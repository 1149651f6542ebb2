/*
 * Describes the sender flat on Data through userId, headPortrait, noteName and nickName rather
 * than as a UserInfo.
 */
package com.norratec.ytb.android.pojo;

/** A red packet's state for the current user, with its sender. */
public class ResultRedPacketCover extends ResultBase {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        /**
         * status, isGrab and receiveStatus are separate int codes, so a caller must check each one
         * rather than one combined state.
         */
        private int status;
        private int isGrab;
        private int redEnvelopeType;
        private int receiveStatus;
        private String userId;
        private String headPortrait;
        /**
         * Both noteName and nickName come back, leaving the caller to choose which to show.
         */
        private String noteName;
        private String nickName;

        public int getStatus() { return status; }
        public int getIsGrab() { return isGrab; }
        public int getRedEnvelopeType() { return redEnvelopeType; }
        public int getReceiveStatus() { return receiveStatus; }
        public String getUserId() { return userId; }
        public String getHeadPortrait() { return headPortrait; }
        public String getNoteName() { return noteName; }
        public String getNickName() { return nickName; }
    }
}
