// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (library not served).
package com.umeng.socialize.bean;

/** The platforms a share can go to. */
public enum SHARE_MEDIA {
    WEIXIN("微信");

    private final String mName;

    SHARE_MEDIA(String name) { mName = name; }

    /** The platform's name as shown to the user. */
    public String getName() { return mName; }
}
