/*
 * Feeds the found screen's RecyclerView through FoundRecyclerAdapter. It reports 3 from
 * getHeadTViewCount and one header view, and inflates the header and item layouts against the
 * fragment's activity. Item binding is passed on to FoundFragment.bindItem.
 */
package com.alrabex.smart.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.FoundRecyclerAdapter;

class FoundListAdapter extends FoundRecyclerAdapter {
    final FoundFragment fragment;

    FoundListAdapter(FoundFragment f) {
        this.fragment = f;
    }

    @Override
    public int getHeadTViewCount() {
        return 3;
    }

    @Override
    public int getHeadViewCount() {
        return 1;
    }

    @Override
    public BaseViewHolder onCreateRecyclerOneViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_found_layout2, null);
        // Views are inflated from the fragment's activity with a null parent, while the holder
        // receives fragment.mContext.
        return new BaseViewHolder(fragment.mContext, itemView);
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View headView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_found_top_head, null);
        return new BaseViewHolder(fragment.mContext, headView);
    }

    @Override
    public void onBindRecyclerOneViewHolder(BaseViewHolder holder, int position) {
        // The position is not forwarded; bindItem receives only the holder.
        fragment.bindItem(holder);
    }

    /**
     * The header is static, so nothing is bound into it.
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {

    }
}
