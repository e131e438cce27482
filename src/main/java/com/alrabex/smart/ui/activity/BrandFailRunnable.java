/*
 * Same shape as the error runnable: when run, it hands the result's activity-resolved message to
 * BrandDetailActivity.fail.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.interner.Result;

class BrandFailRunnable implements Runnable{
    final BrandDetailActivity activity;
    final Result result;
    BrandFailRunnable(BrandDetailActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }
    @Override
    public void run() {
        activity.fail(result.getMsg(activity));
    }
}
