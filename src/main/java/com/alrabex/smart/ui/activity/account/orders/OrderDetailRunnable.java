package com.alrabex.smart.ui.activity.account.orders;

import com.google.gson.Gson;
import com.alrabex.smart.entity.OrderDetailEntity;
import com.alrabex.smart.entity.OrderEntity;

class OrderDetailRunnable implements Runnable {
    private final OrderDetailActivity activity;
    final OrderDetailEntity entity;

    OrderDetailRunnable(OrderDetailActivity activity, OrderDetailEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }
    @Override
    public void run() {
        // Stops both loading indicators, then stores detail and the order as now loaded (the pay
        // screens pass only its id and status) before bindOrderStatus runs. bindOrderStatus takes
        // no argument and reads the activity's fields.
        this.activity.setLoading(false);
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.detail = this.entity;
        this.activity.order = new Gson().fromJson(new Gson().toJson(this.entity.getData()), OrderEntity.class);
        this.activity.bindOrderStatus();
    }
}
