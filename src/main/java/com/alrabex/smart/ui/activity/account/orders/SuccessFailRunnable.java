/*
 * Hides the order-success screen's progress indicator, then shows the failed result's message
 * through fail, the same two steps PayFailRunnable takes.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.interner.Result;

/**
 * Runnable triggered when loading detail fails.
 */
class SuccessFailRunnable implements Runnable {
    final OrderSubmitSucessActivity activity;
    final Result result;

    SuccessFailRunnable(OrderSubmitSucessActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.showProgress(false);
        activity.fail(result.getMsg(activity));
    }
}
