/*
 * Reports a failed OrderDetailActivity request: it clears both loading indicators, then passes the
 * Result's message, resolved through the activity, to fail.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.interner.Result;

class FailureMessageRunnable implements Runnable {

    private final OrderDetailActivity activity;
    final Result result;

    FailureMessageRunnable(OrderDetailActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }
    @Override
    public void run() {
        this.activity.setLoading(false);
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.fail(this.result.getMsg(this.activity));
    }
}
