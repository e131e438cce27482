package com.alrabex.smart.ui.activity.account;

class ShopCartCollectSuccessRunnable implements Runnable {
    final ShopCartActivity activity;

    ShopCartCollectSuccessRunnable(ShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The success text goes through fail, the same call used for errors.
        activity.fail("收藏成功");
    }
}
