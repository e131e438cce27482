/*
 * Ends a failed OrderDetailActivity refresh: it stops the loading state and the swipe spinner,
 * then shows the Result's message, looked up with the activity as context.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.interner.Result;

class RefreshFailedRunnable implements Runnable {
    private final OrderDetailActivity activity;
    final Result result;

    RefreshFailedRunnable(OrderDetailActivity activity, Result result) {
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
