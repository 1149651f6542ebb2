package com.norratec.ytb.android.pojo;

/** A user found by phone number, or the answer to a friend request (isNeedVerify). */
public class ResultSearch extends ResultBase {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private UserInfo friendInfo;
        private int isNeedVerify;

        public UserInfo getFriendInfo() { return friendInfo; }
        public int getIsNeedVerify() { return isNeedVerify; }
    }
}
