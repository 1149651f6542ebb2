/*
 * The data of GoodsService.getCommodityInfo: price and sales unit stay strings, stock is an int,
 * and specification and shelf life sit in the nested CommodityInfo.
 */
package com.norratec.ytb.android.pojo;

import java.util.ArrayList;

/** A commodity's page: pictures, sales data and its specification. */
public class GetCommodityInfo {

    /**
     * Picture strings; null when the reply omits the field.
     */
    private ArrayList<String> pictures;
    private CommodityInfo commodityInfo;
    private String title;
    private String price;
    private String salesUnit;
    private int stock;
    private String brand;
    private String detail;

    public ArrayList<String> getPictures() { return pictures; }
    public CommodityInfo getCommodityInfo() { return commodityInfo; }
    public String getTitle() { return title; }
    public String getPrice() { return price; }
    public String getSalesUnit() { return salesUnit; }
    public int getStock() { return stock; }
    public String getBrand() { return brand; }
    public String getDetail() { return detail; }
}
