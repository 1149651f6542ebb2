package com.norratec.ytb.android.network;

import com.norratec.ytb.android.pojo.OrderInfo;

import java.util.ArrayList;

/** One page of the order list. */
public class OrderPage {

    private ArrayList<OrderInfo> orderList;

    public ArrayList<OrderInfo> getOrderList() { return orderList; }
}
