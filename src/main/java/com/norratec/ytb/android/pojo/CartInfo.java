package com.norratec.ytb.android.pojo;

/** One line of the cart: a commodity and how many of it. */
public class CartInfo {

    private String title;
    private String price;
    private int count;

    public String getTitle() { return title; }
    public String getPrice() { return price; }
    public int getCount() { return count; }
}
