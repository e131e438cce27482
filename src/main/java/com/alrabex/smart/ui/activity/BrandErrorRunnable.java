/*
 * Reports a failed Result on BrandDetailActivity: when run, it passes the message the result
 * resolves against the activity to fail.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.interner.Result;

class BrandErrorRunnable implements Runnable {
    final BrandDetailActivity activity;
    final Result result;

    BrandErrorRunnable(BrandDetailActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }
    @Override
    public void run() {
        activity.fail(result.getMsg(activity));
    }
}
