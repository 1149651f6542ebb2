package com.norratec.ytb.android.pojo;

/** Sets whether a group member may grab red packets (canHb "1" or "0"). */
public class GetProhibitReq {

    private String token;
    private String userId;
    private String groupId;
    private String canHb;

    public GetProhibitReq(String token, String userId, String groupId, String canHb) {
        this.token = token;
        this.userId = userId;
        this.groupId = groupId;
        this.canHb = canHb;
    }
}
