/*
 * Dismisses choosePopup, then shows the failed Result's message through ShopCartActivity.fail.
 * result must be non-null, because getMsg is called without a check.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;

class ShopCartDismissFailRunnable implements Runnable {
    final ShopCartActivity activity;
    final Result result;

    ShopCartDismissFailRunnable(ShopCartActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.choosePopup.dismiss();
        activity.fail(result.getMsg(activity));
    }
}
