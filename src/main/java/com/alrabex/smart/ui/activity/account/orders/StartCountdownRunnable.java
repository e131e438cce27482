/*
 * Starts the payment countdown on the order-success screen after hiding its progress indicator.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.entity.OrderDetailEntity;

/**
 * Runnable triggered when loading detail succeeds.
 */
class StartCountdownRunnable implements Runnable {
    final OrderSubmitSucessActivity activity;
    final OrderDetailEntity orderDetail;

    StartCountdownRunnable(OrderSubmitSucessActivity activity, OrderDetailEntity orderDetail) {
        this.activity = activity;
        this.orderDetail = orderDetail;
    }

    @Override
    public void run() {
        activity.showProgress(false);
        // The parsed value becomes the countdown length in milliseconds. A null or non-numeric
        // string throws NumberFormatException here.
        activity.waitingPayTimer = Long.parseLong(orderDetail.getData().getWaitingPayTimer());
        // A 1000 ms interval updates the label once per second.
        activity.timer = new CountdownTimer(activity, activity.waitingPayTimer, 1000);
        activity.timer.start();
    }
}
