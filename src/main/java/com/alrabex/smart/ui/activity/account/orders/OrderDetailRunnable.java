package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.entity.OrderDetailEntity;

class OrderDetailRunnable implements Runnable {
    private final OrderDetailActivity activity;
    final OrderDetailEntity entity;

    OrderDetailRunnable(OrderDetailActivity activity, OrderDetailEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }
    @Override
    public void run() {
        // Stops both loading indicators, then stores detail before bindOrderStatus runs.
        // bindOrderStatus takes no argument and reads the activity's fields.
        this.activity.setLoading(false);
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.detail = this.entity;
        this.activity.bindOrderStatus();
    }
}
