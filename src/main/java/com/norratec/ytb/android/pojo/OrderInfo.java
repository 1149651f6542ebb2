/*
 * Describes one order with its number, title, status and commodity; totalPrice arrives as text, so
 * it must be parsed before any arithmetic.
 */
package com.norratec.ytb.android.pojo;

public class OrderInfo {

    private String orderNo;
    private String title;
    private String totalPrice;
    private int status;
    private int commodityId;

    public String getOrderNo() { return orderNo; }
    public String getTitle() { return title; }
    public String getTotalPrice() { return totalPrice; }
    public int getStatus() { return status; }
    public int getCommodityId() { return commodityId; }
}
