/*
 * Opens the goods detail screen for a tapped grid item. The position indexes the list given at
 * construction, and that entity's goods id is passed as an intent extra under the detail
 * activity's goods-id key.
 */
package com.alrabex.smart.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrabex.smart.entity.CommodityHomeEntity;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;

import java.util.List;

class CommodityGridClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

  final HomeFragment fragment;

  final List list;

  CommodityGridClickListener(HomeFragment fragment, List list) {
    this.fragment = fragment;
    this.list = list;
  }

  /**
   * The list must be the one the grid displays, or the position selects the wrong goods.
   */
  @Override public void onItemClick(View view, int position) {
    fragment.startActivity(
        new Intent(fragment.getActivity(), CommodityDetailActivity.class).putExtra(
            "com.alrabex.ecommerce.ui.activity.CommodityDetailActivity.EXTRA_GOODS_ID",
            ((CommodityHomeEntity) list.get(position)).getGoodsId()));
  }
}
