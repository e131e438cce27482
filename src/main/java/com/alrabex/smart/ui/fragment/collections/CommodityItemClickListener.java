/*
 * Opens the detail screen for a tapped goods entry, passing its goods id as an Intent extra under
 * the full key string shown.
 */
package com.alrabex.smart.ui.fragment.collections;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;

class CommodityItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    final MyCollectionsCommodityFragment fragment;

    CommodityItemClickListener(MyCollectionsCommodityFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes fragment.entities, so that list must hold the adapter's rows in the
        // same order.
        fragment.startActivity(new Intent(fragment.getActivity(), CommodityDetailActivity.class)
                .putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID", fragment.entities.get(position).getGoodsId()));
    }
}
