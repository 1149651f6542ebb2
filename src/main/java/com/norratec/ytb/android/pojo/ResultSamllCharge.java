/*
 * Wraps the balance as the long smallChange inside Data.
 */
package com.norratec.ytb.android.pojo;

/** The wallet balance in cents. */
public class ResultSamllCharge extends ResultBase {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private long smallChange;

        public long getSmallChange() { return smallChange; }
    }
}
