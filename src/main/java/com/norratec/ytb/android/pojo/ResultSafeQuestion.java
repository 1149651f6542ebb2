package com.norratec.ytb.android.pojo;

/** A user's safety questions, and after right answers the one-time guid and token of the reset. */
public class ResultSafeQuestion extends ResultBase {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private String question1;
        private String question2;
        private String question3;
        private String disposableGuid;
        private String token;

        public String[] getQuestions() { return new String[]{question1, question2, question3}; }
        public String getDisposableGuid() { return disposableGuid; }
        public String getToken() { return token; }
    }
}
