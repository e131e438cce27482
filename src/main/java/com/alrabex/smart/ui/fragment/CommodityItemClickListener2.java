/*
 * Opens CommodityDetailActivity for the tapped commodity, passing its goods id as an extra and
 * starting it through the fragment rather than its activity.
 */
package com.alrabex.smart.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;

class CommodityItemClickListener2 implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    final CommodityFragment fragment;

    CommodityItemClickListener2(CommodityFragment f) {
        this.fragment = f;
    }

    /**
     * The position indexes fragment.commodities directly, so that list has to follow the adapter's
     * order.
     */
    @Override
    public void onItemClick(View view, int position) {
        // The extra key carries the com.alrabex.ecommerce prefix; CommodityDetailActivity has to
        // read this exact string.
        fragment.startActivity(new Intent(fragment.getActivity(),
                CommodityDetailActivity.class).putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID",
                fragment.commodities.get(position).getGoodsId()));
    }
}
