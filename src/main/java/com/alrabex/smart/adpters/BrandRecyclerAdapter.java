/*
 * Lays out one list as a block of header rows followed by brand rows, leaving the counts, the
 * holders and the binding to subclasses. getItemViewType splits positions at getHeadViewCount, and
 * onCreateViewHolder and onBindViewHolder route each type to the matching abstract pair.
 */
package com.alrabex.smart.adpters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.holder.RecyclerViewHolder;

/**
 * The header rows, then the brand rows. Subclasses supply both counts and both kinds of row.
 */
public abstract class BrandRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The switches below test the literals 0 and 1, so these two values must stay 0 and 1.
     */
    private int headerType = 0;
    private int oneType = 1;

    public abstract int getBrandItemCount();

    public abstract int getHeadViewCount();

    @Override
    public int getItemCount() {
        return getHeadViewCount() + getBrandItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeadViewCount() ? headerType : oneType;
    }

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int position);

    public abstract void onBindRecyclerOneViewHolder(RecyclerViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Brand rows are bound with positions counted from the first brand row.
        switch (getItemViewType(position)) {
            case 0:// 头部
                onBindHeaderViewHolder((BaseViewHolder) holder, position);
                break;
            case 1:
                // With 2 headers and 5 brands there are 7 rows; position 3 has type 1 and binds
                // brand row 1. The cast holds because the holder came from
                // onCreateRecyclerOneViewHolder.
                onBindRecyclerOneViewHolder((RecyclerViewHolder) holder, position - getHeadViewCount());
                break;
        }
    }

    public abstract BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerViewHolder onCreateRecyclerOneViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // A type other than 0 or 1 leaves viewHolder null.
        switch (viewType) {
            case 0://头部
                viewHolder = onCreateHeaderViewHolder(parent, viewType);
                break;
            case 1:
                viewHolder = onCreateRecyclerOneViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }
}
