/*
 * A RecyclerView holder that looks up child views by id the first time they are used, keeps them
 * in a SparseArray, and sets text, colour, visibility and click listeners through chainable calls.
 */
package com.norratec.ytb.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A RecyclerView row that finds its views by id once and sets them by id. */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache of child views keyed by id, filled lazily by getView.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public static CommonViewHolder createViewHolder(Context context, int layoutId, ViewGroup parent) {
        // Inflating against the parent without attaching gives the row its layout params, and the
        // RecyclerView attaches it itself.
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id that is not in the row stores null and repeats the lookup on each call, and the
        // caller's setter then throws NullPointerException.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // in the caller.
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, String text) {
        this.<TextView>getView(viewId).setText(text);
        return this;
    }

    /** color is a colour resource id or, when no such resource exists, an ARGB value. */
    public CommonViewHolder setTextColor(int viewId, int color) {
        try {
            // A value that is not a colour resource throws NotFoundException and is then used as
            // is, as with 0xFF333333.
            color = ContextCompat.getColor(itemView.getContext(), color);
        } catch (Resources.NotFoundException e) {
            // an ARGB value
        }
        this.<TextView>getView(viewId).setTextColor(color);
        return this;
    }

    public CommonViewHolder setVisible(int viewId, boolean visible) {
        // GONE also frees the space the view took, unlike INVISIBLE.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
