/*
 * Ends a failed AllOrdersFragment request. It closes the progress dialog, stops the swipe-refresh
 * spinner, and shows the Result's message through fail().
 */
package com.alrabex.smart.ui.fragment.orders;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class AllOrdersFailureRefreshRunnable implements Runnable {
    final AllOrdersFragment fragment;
    final Result result;

    AllOrdersFailureRefreshRunnable(AllOrdersFragment fragment, Result result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        // Without this, a failed pull-to-refresh would keep spinning.
        fragment.refreshLayout.setRefreshing(false);
        fragment.fail(result.getMsg(fragment.getActivity()));
    }
}
