/*
 * Builds the body of the group calls, with the token from RequestBase and only the fields a given
 * call needs set; unset fields stay null.
 */
package com.norratec.ytb.android.pojo;

import android.content.Context;

public class RequestGroup extends RequestBase {

    private String groupId;
    private String groupName;
    private String groupUrl;
    private String needInvite;
    private String nickName;
    private String userId;
    /**
     * userIds is one String beside the single userId, so a call naming several members must pack
     * them into that one value.
     */
    private String userIds;
    private String groupNotice;
    private String groupHeadPortrait;

    public RequestGroup(Context context) {
        super(context);
    }

    public void setGroupId(String groupId) { this.groupId = groupId; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public void setGroupUrl(String groupUrl) { this.groupUrl = groupUrl; }
    /**
     * needInvite is a String here though GroupInfo reports it as an int.
     */
    public void setNeedInvite(String needInvite) { this.needInvite = needInvite; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setUserIds(String userIds) { this.userIds = userIds; }
    public void setGroupNotice(String groupNotice) { this.groupNotice = groupNotice; }
    public void setGroupHeadPortrait(String groupHeadPortrait) { this.groupHeadPortrait = groupHeadPortrait; }
}
