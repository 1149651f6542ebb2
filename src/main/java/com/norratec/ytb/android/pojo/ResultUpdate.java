/*
 * Reports the latest build: versionCode is an int and downloadUrl where to fetch it.
 */
package com.norratec.ytb.android.pojo;

public class ResultUpdate extends ResultBase {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private int versionCode;
        private String downloadUrl;

        public int getVersionCode() { return versionCode; }
        public String getDownloadUrl() { return downloadUrl; }
    }
}
