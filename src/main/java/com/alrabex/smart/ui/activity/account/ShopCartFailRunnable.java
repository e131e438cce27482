/*
 * Shows a failed Result's message through ShopCartActivity.fail. getMsg is called directly on
 * result, so result must not be null.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;

class ShopCartFailRunnable implements Runnable {
    final ShopCartActivity activity;
    final Result result;

    ShopCartFailRunnable(ShopCartActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.fail(result.getMsg(activity));
    }
}
