/*
 * Feeds the brand screen's RecyclerView through BrandRecyclerAdapter. It declares one header and
 * one brand item and inflates the header and brand layouts against the fragment's activity.
 * Binding of the brand item is handed to BrandFragment.bindRecycler, and the header is left as
 * inflated.
 */
package com.alrabex.smart.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.BrandRecyclerAdapter;
import com.alrabex.smart.holder.RecyclerViewHolder;

class BrandListAdapter extends BrandRecyclerAdapter {
    final BrandFragment fragment;

    BrandListAdapter(BrandFragment f) {
        this.fragment = f;
    }

    @Override
    public int getBrandItemCount() {
        // This is a fixed count of one brand item, whatever the size of fragment.brands.
        return 1;
    }

    @Override
    public void onBindRecyclerOneViewHolder(RecyclerViewHolder holder, int position) {
        // All brand binding lives in the fragment, which holds the brand data.
        fragment.bindRecycler(holder, position);
    }

    /**
     * The header has no data to bind, so its content comes entirely from the inflated layout.
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {

    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied from a parent.
        View headView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_found_top_head, null);
        return new BaseViewHolder(fragment.getActivity(), headView);
    }

    @Override
    public int getHeadViewCount() {
        return 1;
    }

    @Override
    public RecyclerViewHolder onCreateRecyclerOneViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_brand_layout, null);
        return new RecyclerViewHolder(fragment.getActivity(), view);
    }
}
