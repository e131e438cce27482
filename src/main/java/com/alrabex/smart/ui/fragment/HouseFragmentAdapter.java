/*
 * Supplies HouseFragment's mixed list with its view holders: one header, article rows, goods card
 * rows, a footer and a load-more row. Each is inflated from its own layout with the fragment's
 * activity as context. Article and goods rows are bound back through the fragment's
 * bindArticleItem and bindGoodsItem. The load row is handed to the fragment's adapter through
 * addLoadMore.
 */
package com.alrabex.smart.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.HouseRecyclerAdapter;
import com.alrabex.smart.holder.RecyclerViewHolder;

class HouseFragmentAdapter extends HouseRecyclerAdapter {
    final HouseFragment fragment;

    HouseFragmentAdapter(HouseFragment fragment) {
        this.fragment = fragment;
    }

    public int getHeadViewCount() {
        // Exactly one header row, matching the single view built in onCreateHeaderViewHolder.
        return 1;
    }

    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent drops the layout root's layout params; the footer and load
        // rows set theirs by hand below.
        View header = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.header_article_layout, null);
        return new BaseViewHolder(this.fragment.getActivity(), header);
    }

    public BaseViewHolder onCreateRecyclerFootViewHolder(ViewGroup parent, int viewType) {
        View viewFooter = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.foot_view_merchandise, null);
        RelativeLayout layout = (RelativeLayout) viewFooter.findViewById(R.id.foot_view_container);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and rule 14 is CENTER_HORIZONTAL, so the
        // container spans the row width and is centered.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(14);
        layout.setLayoutParams(params);
        return new BaseViewHolder(this.fragment.getActivity(), viewFooter);
    }

    public BaseViewHolder onCreateRecyclerLoadViewHolder(ViewGroup viewGroup, int viewType) {
        View footer = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.foot_view_layout, null);
        RelativeLayout layout = (RelativeLayout) footer.findViewById(R.id.foot_view_container);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(14);
        layout.setLayoutParams(params);
        return new BaseViewHolder(this.fragment.getActivity(), footer);
    }

    /**
     * Goods rows use RecyclerViewHolder, while every other row type uses BaseViewHolder.
     */
    public RecyclerViewHolder onCreateRecyclerTwoViewHolder(ViewGroup viewGroup, int attachToRoot) {
        return new RecyclerViewHolder(this.fragment.getActivity(), LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.card_merchandise, null));
    }

    public BaseViewHolder onCreateRecyclerOneViewHolder(ViewGroup viewGroup, int viewType) {
        return new BaseViewHolder(this.fragment.getActivity(), LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.home_news_item_layout, null));
    }

    /**
     * The header keeps its inflated content; no data is bound into it, and the same holds for the
     * footer below.
     */
    public void onBindHeaderViewHolder(BaseViewHolder holder, int viewType) {
    }

    public void onBindRecyclerTwoViewHolder(RecyclerViewHolder holder, int pos) {
        this.fragment.bindGoodsItem(holder, pos);
    }

    public void onBindRecyclerFootViewHolder(BaseViewHolder holder, int pos) {
    }

    public void onBindRecyclerLoadViewHolder(BaseViewHolder holder, int pos) {
        // The load row goes to the fragment's adapter field, which must already be set when this
        // row binds.
        this.fragment.adapter.addLoadMore(holder);
    }

    public void onBindRecyclerOneViewHolder(BaseViewHolder holder, int pos) {
        this.fragment.bindArticleItem(holder, pos);
    }
}
