// Stand-in for Umeng share's com.umeng.socialize.PlatformConfig (library not served).
package com.umeng.socialize;

/** Keeps the WeChat app id and secret the app registers. */
public class PlatformConfig {

    private static String sWeixinId, sWeixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        sWeixinId = appId;
        sWeixinSecret = appSecret;
    }
}
