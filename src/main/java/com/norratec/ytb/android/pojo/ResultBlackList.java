/*
 * Blacklisted users, wrapped in a Data object under blackUsers rather than given as data directly.
 */
package com.norratec.ytb.android.pojo;

import java.util.List;

public class ResultBlackList extends ResultBase {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private List<UserInfo> blackUsers;

        public List<UserInfo> getBlackUsers() { return blackUsers; }
    }
}
