/*
 * Handles an OrderDetailActivity error by stopping the loading state and the pull-to-refresh
 * spinner, then showing the Result's message, which getMsg resolves using the activity.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.interner.Result;

class ErrorMessageRunnable implements Runnable {
    private final OrderDetailActivity activity;
    final Result result;

    ErrorMessageRunnable(OrderDetailActivity activity, Result result) {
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
