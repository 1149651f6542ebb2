/*
 * One group's details as a GroupInfo under data.
 */
package com.norratec.ytb.android.pojo;

public class ResultGroupInfo extends ResultBase {

    private GroupInfo data;

    public GroupInfo getData() { return data; }
}
