/*
 * Restores the order-detail screen after a failed cancel. It clears the activity's loading state,
 * closes the progress dialog, stops pull-to-refresh, then shows the result's message via fail.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

/**
 * Runnable triggered when undoing an order fails.
 */
class UndoOrderFailRunnable implements Runnable {
    final OrderDetailActivity activity;
    final Result result;

    UndoOrderFailRunnable(OrderDetailActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.setLoading(false);
        LoadProgressDialog.closeDialog();
        activity.refreshLayout.setRefreshing(false);
        activity.fail(result.getMsg(activity));
    }
}
