/*
 * Binds address rows in a RecyclerView and forwards every tap to a single OnItemClickCallback.
 * setData swaps in the list and redraws it. Each bound row shows the consignee, the phone and the
 * joined address, plus either its default label or its set-default button, depending on its
 * status. Clicks are ignored while no callback is set.
 */
package com.norratec.ytb.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norratec.ytb.android.R;
import com.norratec.ytb.android.pojo.AddressInfo;
import com.norratec.ytb.android.view.CommonViewHolder;

import java.util.ArrayList;

/** The address book's rows: a tap picks the address; its buttons set it default, edit or delete it. */
public class AddressAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Each method receives the AddressInfo captured when the row was bound.
     */
    public interface OnItemClickCallback {
        void onItemClick(AddressInfo addressInfo);

        void setDefault(AddressInfo addressInfo);

        void edit(AddressInfo addressInfo);

        void del(AddressInfo addressInfo, int position);
    }

    private ArrayList<AddressInfo> mData = new ArrayList<>();
    private OnItemClickCallback mCallback;

    public void setOnItemClickCallback(OnItemClickCallback callback) {
        mCallback = callback;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it must notify the adapter
     * itself.
     */
    public ArrayList<AddressInfo> getData() {
        return mData;
    }

    public void setData(ArrayList<AddressInfo> data) {
        // A null list becomes an empty one, so getItemCount never sees null.
        mData = data == null ? new ArrayList<AddressInfo>() : data;
        notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.itemlist_address, parent);
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, int position) {
        final AddressInfo info = mData.get(position);
        // Status 1 marks the default address: the row shows the default label and hides the
        // set-default button, and the reverse holds for any other status.
        boolean isDefault = info.getStatus() == 1;
        // The address line joins province, city, area, street and detail with single spaces, in
        // that order.
        holder.setText(R.id.tv_consignee, info.getConsignee())
                .setText(R.id.tv_phone, info.getPhone())
                .setText(R.id.tv_address, info.getProvince() + " " + info.getCity() + " " + info.getArea() + " "
                        + info.getStreet() + " " + info.getAddress())
                .setVisible(R.id.tv_default, isDefault)
                .setVisible(R.id.tv_set_default, !isDefault);
        // Listeners are set again on every bind, so a recycled holder reports the address it now
        // shows and not an earlier one.
        holder.itemView.setOnClickListener(v -> {
            if (mCallback != null) mCallback.onItemClick(info);
        });
        holder.setOnClickListener(R.id.tv_set_default, v -> {
            if (mCallback != null) mCallback.setDefault(info);
        });
        holder.setOnClickListener(R.id.tv_edit, v -> {
            if (mCallback != null) mCallback.edit(info);
        });
        holder.setOnClickListener(R.id.tv_del, v -> {
            // The position is read at click time, so it reflects rows removed above since binding;
            // it is RecyclerView.NO_POSITION (-1) while the row has no adapter position.
            if (mCallback != null) mCallback.del(info, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
