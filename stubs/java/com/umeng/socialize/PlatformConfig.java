// Stand-in for Umeng share's com.umeng.socialize.PlatformConfig (library not served).
package com.umeng.socialize;

/** Takes the WeChat app id and secret the app registers; the share stand-in needs neither. */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
