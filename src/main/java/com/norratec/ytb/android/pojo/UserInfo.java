/*
 * Represents one user wherever the server returns people: friends, group members, blacklist
 * entries, search hits, friend requests and the profile ResultUserInfo returns. Only some fields
 * apply in each case and the rest stay null or 0. Being Serializable, a user can be passed between
 * screens.
 */
package com.norratec.ytb.android.pojo;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String userId;
    private String nickName;
    private String noteName;
    private String headPortrait;
    private String mobilePhone;
    private int gender;
    private String signature;
    private int isAddBlackUser;
    private String province;
    private String city;
    /**
     * nickNameInGroup, inviteUser, inviteUserId, isAdmin and amIMaster are group-specific, like
     * the matching flags on GroupInfo.
     */
    private String nickNameInGroup;
    private String inviteUser;
    private String inviteUserId;
    private int isAdmin;
    private int amIMaster;
    /**
     * token and imToken are carried on the user itself, apart from the token RequestBase reads
     * from storage.
     */
    private String token;
    private String imToken;
    private String platformCode;
    private int isSetPlatformCode;
    private int isSetSecurityQuestion;
    private String hnapayId;
    private String hnapayidno;
    private String hnapayacctname;
    private String hnapaymobile;

    public String getUserId() { return userId; }
    public String getNickName() { return nickName; }
    /**
     * The setters cover the fields RequestUserInfo can change, so a local copy can be updated
     * after a profile edit; gender is an int here but a String there.
     */
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getNoteName() { return noteName; }
    public String getHeadPortrait() { return headPortrait; }
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
    public String getMobilePhone() { return mobilePhone; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public int getIsAddBlackUser() { return isAddBlackUser; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getNickNameInGroup() { return nickNameInGroup; }
    public String getInviteUser() { return inviteUser; }
    public String getInviteUserId() { return inviteUserId; }
    public int getIsAdmin() { return isAdmin; }
    public int getAmIMaster() { return amIMaster; }
    public String getToken() { return token; }
    public String getImToken() { return imToken; }
    public String getPlatformCode() { return platformCode; }
    public int getIsSetPlatformCode() { return isSetPlatformCode; }
    public void setIsSetSecurityQuestion(int isSetSecurityQuestion) { this.isSetSecurityQuestion = isSetSecurityQuestion; }
    public String getHnapayId() { return hnapayId; }
    public String getHnapayidno() { return hnapayidno; }
    public String getHnapayacctname() { return hnapayacctname; }
    public String getHnapaymobile() { return hnapaymobile; }
}
