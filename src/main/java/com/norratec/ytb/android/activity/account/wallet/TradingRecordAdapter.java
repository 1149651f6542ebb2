/*
 * Turns the activity's record list into RecyclerView rows, each showing a remark, a time and a
 * signed amount, with a month title on items flagged as first of their group. The list is held by
 * reference, so changes the activity makes, followed by notifyDataSetChanged, appear on the next
 * bind. Row taps are forwarded to the listener given to setOnItemClickListener.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.common.FormatString;
import com.norratec.ytb.android.pojo.ResultTradingRecord;
import com.norratec.ytb.android.util.DateUtils;
import com.norratec.ytb.android.view.CommonViewHolder;

import java.util.ArrayList;

public class TradingRecordAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    private ArrayList<ResultTradingRecord.TradingRecordEntity> data;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(ResultTradingRecord.TradingRecordEntity item);
    }

    public TradingRecordAdapter(ArrayList<ResultTradingRecord.TradingRecordEntity> data) {
        this.data = data;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.itemlist_trading_record, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        if (data != null) {
            final ResultTradingRecord.TradingRecordEntity item = data.get(position);
            // Rows are recycled, so the title must be hidden explicitly on non-first items, or a
            // reused view would keep an earlier row's month header.
            if (item.isFirst()) {
                holder.setVisible(R.id.flyt_title, true);
                holder.setText(R.id.tv_year_month, DateUtils.getStrTime(item.getTradingTime(), "yyyy年MM月"));
                holder.setText(R.id.tv_money_total, "支出 ¥" + FormatString.formatMoney(item.getOutMoneyTotal()) + "  收入 ¥" + FormatString.formatMoney(item.getInMoneyTotal()));
            } else {
                holder.setVisible(R.id.flyt_title, false);
            }
            holder.setText(R.id.tv_remark, item.getRemark());
            holder.setText(R.id.tv_time, DateUtils.getStrTime(item.getTradingTime(), "MM月dd日 HH:mm"));
            // Type 0 shows as a red plus amount and every other type as a grey minus amount, the
            // same income and expense split the activity uses for the monthly totals.
            if (item.getType() == 0) {
                holder.setTextColor(R.id.tv_money, R.color.red1);
                holder.setText(R.id.tv_money, "+" + FormatString.formatMoney(item.getMoney()));
            } else {
                holder.setTextColor(R.id.tv_money, R.color.grey7);
                holder.setText(R.id.tv_money, "-" + FormatString.formatMoney(item.getMoney()));
            }
            // The listener is set again on every bind so it captures this position's item. It
            // reads onItemClickListener at tap time, so a listener set after binding still takes
            // effect.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called while data is absent.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
