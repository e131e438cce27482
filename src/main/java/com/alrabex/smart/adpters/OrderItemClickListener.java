/*
 * Handles a tap on an order's product row. It passes the group and child positions fixed when
 * OrdersAdapter built that row to itemClick.
 */
package com.alrabex.smart.adpters;

import android.view.View;

// View点击事件
class OrderItemClickListener implements View.OnClickListener {
    final int groupPosition;
    final int childPosition;
    final OrdersAdapter orderAdapter;

    OrderItemClickListener(OrdersAdapter orderAdapter, int groupPosition, int childPosition) {
        this.orderAdapter = orderAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {

        // The positions are not stale, because getChildView builds a new listener with fresh
        // positions on every call.
        orderAdapter.orderClickListener.itemClick(view, groupPosition, childPosition);
    }
}
