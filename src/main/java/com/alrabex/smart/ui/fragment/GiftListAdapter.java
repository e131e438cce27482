/*
 * Builds each kind of row that GiftRecyclerAdapter asks for (one header, two item types, a loading
 * row and a footer) and sends the binding of the item rows back to the GiftFragment. Views are
 * inflated from the fragment's activity with no parent view. For the loading and footer rows, the
 * rl_more child's width and centring are set in code. Header and footer binding do nothing, and
 * the loading row hands its holder to the load-more handling of the fragment's adapter.
 */
package com.alrabex.smart.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.GiftRecyclerAdapter;
import com.alrabex.smart.holder.RecyclerViewHolder;

class GiftListAdapter extends GiftRecyclerAdapter {

    final GiftFragment fragment;

    GiftListAdapter(final GiftFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public int getHeadViewCount() {
        // Always reports one header view.
        return 1;
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View headView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_headview, null);
        // The header and the two item rows inflate from the activity but build their holders with
        // fragment.mContext; the loading and footer rows use the activity for both.
        return new BaseViewHolder(fragment.mContext, headView);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder headerHolder, int position) {

    }

    @Override
    public BaseViewHolder onCreateRecyclerOneViewHolder(ViewGroup parent, int viewType) {
        View item1View = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.home_item1layout, null);
        return new BaseViewHolder(fragment.mContext, item1View);
    }

    @Override
    public RecyclerViewHolder onCreateRecyclerTwoViewHolder(ViewGroup parent, int viewType) {
        View item2View = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.home_item_layout, null);
        return new RecyclerViewHolder(fragment.mContext, item2View);
    }

    @Override
    public BaseViewHolder onCreateRecyclerLoadViewHolder(ViewGroup parent, int viewType) {
        View loadingView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.home_load_more, null);
        RelativeLayout avi = (RelativeLayout) loadingView.findViewById(R.id.rl_more);
        // rl_more is made full width with wrapped height and centred horizontally; the cast
        // requires rl_more to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        avi.setLayoutParams(layoutParams);
        return new BaseViewHolder(fragment.getActivity(), loadingView);
    }

    @Override
    public BaseViewHolder onCreateRecyclerFootViewHolder(ViewGroup parent, int viewType) {
        View footView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.home_foot_more, null);
        RelativeLayout rl_more = (RelativeLayout) footView.findViewById(R.id.rl_more);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rl_more.setLayoutParams(layoutParams);
        return new BaseViewHolder(fragment.getActivity(), footView);
    }


    @Override
    public void onBindRecyclerOneViewHolder(final BaseViewHolder helper, int position) {
        // Positions pass through unchanged, so the fragment looks up its own data by the same
        // position.
        fragment.bindItem(helper, position);
    }

    @Override
    public void onBindRecyclerTwoViewHolder(RecyclerViewHolder helper, int position) {
        fragment.bindGoods(helper, position);
    }

    @Override
    public void onBindRecyclerLoadViewHolder(BaseViewHolder helper, int position) {
        // The loading row is bound through the fragment's adapter field, not through this
        // instance.
        fragment.adapter.addLoadMore(helper);
    }

    @Override
    public void onBindRecyclerFootViewHolder(BaseViewHolder helper, int position) {

    }
}
