/*
 * Calls back into BrandDetailActivity.success with the message that the result resolves against
 * the activity as its context, so it runs wherever it is posted.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.interner.Result;

class BrandCollectSuccessRunnable implements Runnable {
    final BrandDetailActivity activity;
    final Result result;

    BrandCollectSuccessRunnable(BrandDetailActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.success(result.getMsg(activity));
    }
}
