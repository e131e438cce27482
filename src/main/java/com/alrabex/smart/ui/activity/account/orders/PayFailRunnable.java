/*
 * Runnable that reports a failed payment request on the order-success screen: it hides the
 * progress indicator, then shows the result's message through fail.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.interner.Result;

class PayFailRunnable implements Runnable {
    final OrderSubmitSucessActivity activity;
    final Result result;

    PayFailRunnable(OrderSubmitSucessActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.showProgress(false);
        activity.fail(result.getMsg(activity));
    }
}
