/*
 * Shows the Result's message through ShopCartActivity.fail and leaves dialogs, the popup and the
 * refresh state alone. result must be non-null.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;

class ShopCartErrorRunnable implements Runnable {
    final ShopCartActivity activity;
    final Result result;

    ShopCartErrorRunnable(ShopCartActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.fail(result.getMsg(activity));
    }
}
