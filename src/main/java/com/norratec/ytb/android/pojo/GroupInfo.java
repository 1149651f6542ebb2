/*
 * Holds one group as the server describes it, with the viewer's own standing in it and the member
 * list as UserInfo objects. It offers only getters, so a changed setting is seen by fetching a
 * fresh copy.
 */
package com.norratec.ytb.android.pojo;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable {

    private String groupId;
    private String groupName;
    private String groupHeadPortrait;
    private String groupNotice;
    private String groupUrl;
    private String myNickNameInGroup;
    private int memberQuantity;
    private int amIMaster;
    private int isAdmin;
    private int isCanTalk;
    private int isAddFriend;
    /**
     * needInvite is an int here while RequestGroup sends it as a String, so a value read here must
     * be converted before it is sent back.
     */
    private int needInvite;
    private List<UserInfo> members;

    public String getGroupId() { return groupId; }
    public String getGroupName() { return groupName; }
    public String getGroupHeadPortrait() { return groupHeadPortrait; }
    public String getGroupNotice() { return groupNotice; }
    public String getGroupUrl() { return groupUrl; }
    public String getMyNickNameInGroup() { return myNickNameInGroup; }
    public int getMemberQuantity() { return memberQuantity; }
    public int getAmIMaster() { return amIMaster; }
    public int getIsAdmin() { return isAdmin; }
    public int getIsCanTalk() { return isCanTalk; }
    public int getIsAddFriend() { return isAddFriend; }
    public int getNeedInvite() { return needInvite; }
    public List<UserInfo> getMembers() { return members; }
}
