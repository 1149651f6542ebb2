/*
 * Builds a profile change with the token from RequestBase; the getters let a caller read the same
 * values back, for instance to copy them into the matching setters on UserInfo.
 */
package com.norratec.ytb.android.pojo;

import android.content.Context;

/** A change to the signed-in user's profile; fields left null are not changed. */
public class RequestUserInfo extends RequestBase {

    private String headPortrait;
    private String nickName;
    /**
     * gender is a String here while UserInfo keeps it as an int, so copying it across needs a
     * conversion.
     */
    private String gender;
    private String province;
    private String city;
    private String signature;
    /**
     * platformCode has a setter but no getter, unlike the other fields.
     */
    private String platformCode;

    public RequestUserInfo(Context context) {
        super(context);
    }

    public String getHeadPortrait() { return headPortrait; }
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public void setPlatformCode(String platformCode) { this.platformCode = platformCode; }
}
