/*
 * Opens CommodityDetailActivity for a tapped goods card. It passes, as a string extra, the goods
 * id of the entity at the tapped position in the list given at construction.
 */
package com.alrabex.smart.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrabex.smart.entity.CommodityHomeEntity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;

import java.util.List;

class GoodsClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    final GiftFragment fragment;
    final List goodsList;

    GoodsClickListener(final GiftFragment _fragment, List _goodsList) {
        fragment = _fragment;
        goodsList = _goodsList;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes goodsList directly, so the list must match the rows shown, or get
        // throws IndexOutOfBoundsException past its end.
        fragment.startActivity(new Intent(fragment.getActivity(), CommodityDetailActivity.class)
                .putExtra("com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID",
                        ((CommodityHomeEntity) goodsList.get(position)).getGoodsId()));
    }
}
