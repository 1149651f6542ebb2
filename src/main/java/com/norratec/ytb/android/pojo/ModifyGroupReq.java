package com.norratec.ytb.android.pojo;

/** Group settings: stopSend 1 restricts members to red packets, canAddFriend 1 lets them add friends. */
public class ModifyGroupReq {

    private int stopSend;
    private int canAddFriend;
    private String groupId;
    private String token;

    public ModifyGroupReq(int stopSend, int canAddFriend, String groupId, String token) {
        this.stopSend = stopSend;
        this.canAddFriend = canAddFriend;
        this.groupId = groupId;
        this.token = token;
    }
}
