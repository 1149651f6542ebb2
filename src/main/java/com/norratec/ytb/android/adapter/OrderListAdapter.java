/*
 * Binds order rows showing the order number, status label, title and total price. A tap starts
 * CommodityInfoActivity with the order's commodity id. setData replaces the list and redraws all
 * rows.
 */
package com.norratec.ytb.android.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.activity.CommodityInfoActivity;
import com.norratec.ytb.android.pojo.OrderInfo;
import com.norratec.ytb.android.view.CommonViewHolder;

import java.util.ArrayList;

/** The order list's rows; a tap opens the order's commodity. */
public class OrderListAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /** Order status codes 0..3, which are also OrderFragment's order types. */
    private static final String[] STATUS = {"待付款", "待发货", "待收货", "已完成"};

    /**
     * Never null, because setData swaps a null list for an empty one.
     */
    private ArrayList<OrderInfo> mData = new ArrayList<>();

    public ArrayList<OrderInfo> getData() {
        return mData;
    }

    public void setData(ArrayList<OrderInfo> data) {
        mData = data == null ? new ArrayList<OrderInfo>() : data;
        notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.itemlist_order, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        final OrderInfo info = mData.get(position);
        // The status indexes STATUS, so 2 gives the third label; a value below 0 or from 4 up
        // shows an empty label instead of throwing.
        int status = info.getStatus();
        // The price is concatenated as getTotalPrice returns it, without formatMoney.
        holder.setText(R.id.tv_order_no, "订单号：" + info.getOrderNo())
                .setText(R.id.tv_order_status, status >= 0 && status < STATUS.length ? STATUS[status] : "")
                .setText(R.id.tv_title, info.getTitle())
                .setText(R.id.tv_price, "￥" + info.getTotalPrice());
        // The commodity id comes from the OrderInfo captured at bind time, and the listener is
        // replaced on every bind, so a recycled row opens its current order.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), CommodityInfoActivity.class)
                        .putExtra(CommodityInfoActivity.CommodityId, info.getCommodityId())));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
