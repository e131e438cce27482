/*
 * Reports a failed request on a BrandDetailActivity: run turns the stored Result into text with
 * getMsg and shows it through fail.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.interner.Result;

class BrandFailRunnable2 implements Runnable {

    final BrandDetailActivity activity;
    final Result result;

    BrandFailRunnable2(BrandDetailActivity brandDetailActivity, Result result1)
    {
        activity = brandDetailActivity;
        result = result1;
    }

    @Override
    public void run()
    {
        activity.fail(result.getMsg(activity));
    }
}
