/*
 * One user's profile as a UserInfo under data.
 */
package com.norratec.ytb.android.pojo;

public class ResultUserInfo extends ResultBase {

    private UserInfo data;

    public UserInfo getData() { return data; }
}
