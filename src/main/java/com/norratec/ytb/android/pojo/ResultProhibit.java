/*
 * Reports whether a member may grab red packets as the int canGetHb, while GetProhibitReq sends it
 * as a String.
 */
package com.norratec.ytb.android.pojo;

public class ResultProhibit extends ResultBase {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private int canGetHb;

        public int getCanGetHb() { return canGetHb; }
    }
}
