package com.norratec.ytb.android.pojo;

/** The balance in cents and the withdrawal fee rate in percent. */
public class ResultRate extends ResultBase {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private long wallet;
        private double withdrawCashCashRate;

        public long getWallet() { return wallet; }
        public double getWithdrawCashCashRate() { return withdrawCashCashRate; }
    }
}
