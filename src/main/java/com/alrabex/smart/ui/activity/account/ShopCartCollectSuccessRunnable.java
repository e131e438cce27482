/*
 * Shows a collected-successfully message through ShopCartActivity.success.
 */
package com.alrabex.smart.ui.activity.account;

class ShopCartCollectSuccessRunnable implements Runnable {
    final ShopCartActivity activity;

    ShopCartCollectSuccessRunnable(ShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.success("收藏成功");
    }
}
