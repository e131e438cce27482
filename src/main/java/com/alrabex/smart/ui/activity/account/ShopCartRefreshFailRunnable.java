package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class ShopCartRefreshFailRunnable implements Runnable {
    final ShopCartActivity activity;
    final Result result;

    ShopCartRefreshFailRunnable(ShopCartActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        // Also stops the refresh spinner so a failed pull-to-refresh does not keep spinning.
        activity.refreshLayout.setRefreshing(false);
        activity.fail(result.getMsg(activity));
    }
}
