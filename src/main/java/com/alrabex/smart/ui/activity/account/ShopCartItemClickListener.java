/*
 * Opens CommodityDetailActivity whenever a cart row is tapped.
 */
package com.alrabex.smart.ui.activity.account;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrabex.smart.ui.activity.CommodityDetailActivity;

class ShopCartItemClickListener implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    final ShopCartActivity activity;

    ShopCartItemClickListener(ShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The intent carries no extras, so neither the tapped position nor its item reaches the
        // detail screen.
        Intent intent = new Intent(activity, CommodityDetailActivity.class);
        activity.startActivity(intent);
    }
}
