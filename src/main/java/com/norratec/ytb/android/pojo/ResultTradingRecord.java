/*
 * Wraps the trading history as a list of TradingRecordEntity under Data.tradingList.
 */
package com.norratec.ytb.android.pojo;

import java.io.Serializable;
import java.util.List;

public class ResultTradingRecord extends ResultBase {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private List<TradingRecordEntity> tradingList;

        public List<TradingRecordEntity> getTradingList() { return tradingList; }
    }

    /** One record (type 0 income, money in cents); the first of a month carries that month's totals. */
    public static class TradingRecordEntity implements Serializable {
        private long tradingTime;
        private int type;
        /**
         * money is a long, so amounts stay whole cents with no rounding.
         */
        private long money;
        private String remark;
        /**
         * first, outMoneyTotal and inMoneyTotal are the only fields with setters, so they can be
         * filled in on the client after the list arrives, such as marking the first record of each
         * month with its totals.
         */
        private boolean first;
        private long outMoneyTotal;
        private long inMoneyTotal;

        public long getTradingTime() { return tradingTime; }
        public int getType() { return type; }
        public long getMoney() { return money; }
        public String getRemark() { return remark; }
        public boolean isFirst() { return first; }
        public void setFirst(boolean first) { this.first = first; }
        public long getOutMoneyTotal() { return outMoneyTotal; }
        public void setOutMoneyTotal(long outMoneyTotal) { this.outMoneyTotal = outMoneyTotal; }
        public long getInMoneyTotal() { return inMoneyTotal; }
        public void setInMoneyTotal(long inMoneyTotal) { this.inMoneyTotal = inMoneyTotal; }
    }
}
