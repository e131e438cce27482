/*
 * Runnable that reports a failed order submission: it closes the shared progress dialog, then
 * shows the result's message through fail on the order-submit activity.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class ShowSubmitFailRunnable implements Runnable {
    final OrderSubmitAcitivty activity;
    final Result result;

    ShowSubmitFailRunnable(OrderSubmitAcitivty activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        activity.fail(result.getMsg(activity));
    }
}
