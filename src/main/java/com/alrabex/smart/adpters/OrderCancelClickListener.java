/*
 * Handles the left footer button of an order row. It carries the group and child positions fixed
 * when OrdersAdapter built the row and passes them to cancelOrder.
 */
package com.alrabex.smart.adpters;

import android.view.View;

// View点击事件
class OrderCancelClickListener implements View.OnClickListener {
    final int groupPosition;
    final int childPosition;
    final OrdersAdapter orderAdapter;

    OrderCancelClickListener(OrdersAdapter orderAdapter, int groupPosition, int childPosition) {
        this.orderAdapter = orderAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View view) {

        // This button's label changes with the order status (cancel, track logistics or remove),
        // but every tap on it arrives here at cancelOrder.
        orderAdapter.orderClickListener.cancelOrder(view, groupPosition, childPosition);
    }
}
