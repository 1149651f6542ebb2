/*
 * The friend list, each friend a UserInfo under data.
 */
package com.norratec.ytb.android.pojo;

import java.util.List;

public class ResultFriendList extends ResultBase {

    private List<UserInfo> data;

    public List<UserInfo> getData() { return data; }
}
