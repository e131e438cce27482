/*
 * Opens CommodityDetailActivity for a tapped goods item in HouseFragment, passing its goods id as
 * an intent extra. pos indexes the list given at construction, so that list must be the one the
 * adapter shows and must hold CommodityHomeEntity items.
 */
package com.alrabex.smart.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;
import com.alrabex.smart.entity.CommodityHomeEntity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;

import java.util.List;

class HouseCommodityItemClickListener implements OnRecyclerViewItemClickListener {

    final HouseFragment fragment;
    final List commodityHomeEntities;

    HouseCommodityItemClickListener(HouseFragment houseFragment, List commodityHomeEntities) {
        this.fragment = houseFragment;
        this.commodityHomeEntities = commodityHomeEntities;
    }

    public void onItemClick(View view, int pos) {
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), CommodityDetailActivity.class).putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID", ((CommodityHomeEntity) this.commodityHomeEntities.get(pos)).getGoodsId()));
    }
}
