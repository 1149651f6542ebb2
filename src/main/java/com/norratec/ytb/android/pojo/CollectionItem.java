/*
 * Read-only item of a collection: the sending user's id and avatar, an image, and a creation time
 * held as a long.
 */
package com.norratec.ytb.android.pojo;

public class CollectionItem {

    private String fromUserId;
    private String fromUserHeadPortrait;
    private String image;
    private long createTime;

    public String getFromUserId() { return fromUserId; }
    public String getFromUserHeadPortrait() { return fromUserHeadPortrait; }
    public String getImage() { return image; }
    public long getCreateTime() { return createTime; }
}
