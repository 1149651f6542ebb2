package com.norratec.ytb.android.pojo;

import java.io.Serializable;

/** A transfer's state (0 unpaid, 1 waiting, 2 received, 99 returned) and its payee. */
public class ResultTransferCover extends ResultBase {

    private Data data;

    public Data getData() { return data; }

    public static class Data implements Serializable {
        private int status;
        private String toUserId;

        public int getStatus() { return status; }
        public String getToUserId() { return toUserId; }
    }
}
