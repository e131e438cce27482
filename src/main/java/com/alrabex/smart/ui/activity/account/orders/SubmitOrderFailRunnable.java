/*
 * Runnable that reports a failure on the order-submit screen: it closes the progress dialog, stops
 * the pull-to-refresh spinner, then shows the result's message via fail.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class SubmitOrderFailRunnable implements Runnable {
    final OrderSubmitAcitivty activity;
    final Result result;

    SubmitOrderFailRunnable(OrderSubmitAcitivty activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        activity.refreshLayout.setRefreshing(false);
        activity.fail(result.getMsg(activity));
    }
}
