/*
 * A commodity's specification and shelf life, both as read-only strings.
 */
package com.norratec.ytb.android.pojo;

public class CommodityInfo {

    private String spec;
    private String shelfLife;

    public String getSpec() { return spec; }
    public String getShelfLife() { return shelfLife; }
}
