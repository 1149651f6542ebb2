/*
 * Binds bank card entries to swipe-menu rows, masking each account number down to its last four
 * digits. It sends taps to one of two callbacks that the owning activity sets. The Boolean mode
 * given at construction decides which callback each row uses. In clickable mode swiping is turned
 * off and tapping the main layout fires the item callback. Otherwise the row's delete button fires
 * the delete callback. `setData` replaces the whole list and redraws all rows.
 */
package com.norratec.ytb.android.activity.account.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.pojo.BankCardListInfo;
import com.norratec.ytb.android.view.CommonViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;

public class BankCardListAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    private ArrayList<BankCardListInfo> data;
    private Boolean isClickable;
    private OnItemClickCallBack onItemClickCallBack;
    private OnDelCallBack onDelCallBack;

    public BankCardListAdapter(Boolean isClickable) {
        this.isClickable = isClickable;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.bank_card_list_item, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // While no data has been set, `getItemCount` returns 0, so rows are not bound.
        if (data != null) {
            final BankCardListInfo bankCardListInfo = data.get(position);
            String acctno = bankCardListInfo.getAcctno();
            // Each account number must have at least four characters or `substring` throws. For
            // example, "6222021234567890" gives "7890" and shows as "**** **** **** 7890".
            String end = acctno.substring(acctno.length() - 4);
            holder.setText(R.id.tv_bank_name, bankCardListInfo.getBankname());
            holder.setText(R.id.tv_acct_no, "**** **** **** " + end);
            if (isClickable) {
                ((SwipeMenuLayout) holder.itemView).setLeftSwipe(false).setSwipeEnable(false);
                holder.setOnClickListener(R.id.main_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item callback must be set before the first tap, or this line throws
                        // a NullPointerException.
                        onItemClickCallBack.onItemClick(bankCardListInfo);
                    }
                });
            } else {
                holder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete callback must likewise be set before a tap; the activity sets
                        // both callbacks in `onCreate`.
                        onDelCallBack.onDelClick(bankCardListInfo);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    public void setData(ArrayList<BankCardListInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ArrayList<BankCardListInfo> getData() {
        return data;
    }

    /**
     * This only changes the flag. Rows already bound keep their old listeners until they are bound
     * again, because no redraw is requested.
     */
    public void setClickable(Boolean clickable) {
        isClickable = clickable;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public void setOnDelCallBack(OnDelCallBack onDelCallBack) {
        this.onDelCallBack = onDelCallBack;
    }
}
