/*
 * Dismisses ShopCartActivity.choosePopup and then calls the activity's onRefresh, in that order.
 */
package com.alrabex.smart.ui.activity.account;

class ShopCartDismissAndReloadRunnable implements Runnable {
    final ShopCartActivity activity;

    ShopCartDismissAndReloadRunnable(ShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.choosePopup.dismiss();
        activity.onRefresh();
    }
}
