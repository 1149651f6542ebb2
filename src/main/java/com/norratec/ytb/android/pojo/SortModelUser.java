package com.norratec.ytb.android.pojo;

import java.io.Serializable;

/** A group member handed to the transfer-master and manage screens. */
public class SortModelUser implements Serializable {

    private UserInfo userInfo;

    public UserInfo getUserInfo() { return userInfo; }
    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }
}
