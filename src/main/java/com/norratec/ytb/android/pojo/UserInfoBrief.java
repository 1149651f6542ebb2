/*
 * Carries the few values the contact page needs; every field has a setter, so a caller builds it
 * from whatever it has, such as a UserInfo or a group member.
 */
package com.norratec.ytb.android.pojo;

import java.io.Serializable;

/** What the contact page needs to show a user before the full profile arrives. */
public class UserInfoBrief implements Serializable {

    private String userId;
    /**
     * showName is a single name the caller has already picked, unlike UserInfo, which keeps
     * nickName, noteName and nickNameInGroup apart.
     */
    private String showName;
    private String headPortrait;
    private String groupId;
    private String inviteUser;
    private String inviteUserId;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getShowName() { return showName; }
    public void setShowName(String showName) { this.showName = showName; }
    public String getHeadPortrait() { return headPortrait; }
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getInviteUser() { return inviteUser; }
    public void setInviteUser(String inviteUser) { this.inviteUser = inviteUser; }
    public String getInviteUserId() { return inviteUserId; }
    public void setInviteUserId(String inviteUserId) { this.inviteUserId = inviteUserId; }
}
