/*
 * Wraps the accounts set through RequestPayAccount, whose type 1 and 2 match alipayAccount and
 * weixinAccount here.
 */
package com.norratec.ytb.android.pojo;

import java.io.Serializable;

/** The WeChat and Alipay accounts withdrawals go to. */
public class ResultPayAccount extends ResultBase {

    private Data data;

    public Data getData() { return data; }

    /**
     * Data is Serializable on its own, so it can be passed on without its result.
     */
    public static class Data implements Serializable {
        private String weixinAccount;
        private String alipayAccount;

        public String getWeixinAccount() { return weixinAccount; }
        public String getAlipayAccount() { return alipayAccount; }
    }
}
