/*
 * Item click listener tied to the order-submit activity. Its handler is empty, so tapping an item
 * triggers no action.
 */
package com.alrabex.smart.ui.activity.account.orders;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener;

class NoOpItemClickListener implements OnRecyclerViewItemClickListener {
    final OrderSubmitAcitivty activity;

    NoOpItemClickListener(OrderSubmitAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
