package com.norratec.ytb.android.pojo;

/** A payment's answer: the third-party charge to pay, or what the payment made. */
public class ResultPay extends ResultBase {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private String charge;
        private String redEnvelopeId;
        private String tradingId;
        private String receiptUrl;

        public String getCharge() { return charge; }
        public String getRedEnvelopeId() { return redEnvelopeId; }
        public String getTradingId() { return tradingId; }
        public String getReceiptUrl() { return receiptUrl; }
    }
}
