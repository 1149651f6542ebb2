/*
 * Holds one red packet's detail: Data carries the packet itself and a list of Receive entries for
 * those who got a share.
 */
package com.norratec.ytb.android.pojo;

import java.util.List;

/** A red packet with its sender, what the current user got and who got how much (cents). */
public class ResultRedPacketDetail extends ResultBase {

    private Data data;

    public Data getData() { return data; }

    public static class Receive {
        private String nickName;
        private String noteName;
        private long money;

        public String getNickName() { return nickName; }
        public String getNoteName() { return noteName; }
        public long getMoney() { return money; }
    }

    /**
     * Data extends Receive, so it inherits nickName, noteName and money and offers the same three
     * getters as each entry in receives.
     */
    public static class Data extends Receive {
        private String userId;
        private String headPortrait;
        private String remark;
        private int count;
        /**
         * myMoney is kept apart from the receives list, so the current user's share is read
         * without searching it.
         */
        private long myMoney;
        private List<Receive> receives;

        public String getUserId() { return userId; }
        public String getHeadPortrait() { return headPortrait; }
        public String getRemark() { return remark; }
        public int getCount() { return count; }
        public long getMyMoney() { return myMoney; }
        public List<Receive> getReceives() { return receives; }
    }
}
