/*
 * Ends a failed UnPayOrdersFragment request. It closes the progress dialog, stops the refresh
 * spinner, and passes the Result's message, looked up with the fragment's activity, to fail().
 */
package com.alrabex.smart.ui.fragment.orders;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

/**
 * All three steps match UnPayOrdersFailureRunnable.
 */
class UnPayOrdersFailureRefreshRunnable implements Runnable {
    final UnPayOrdersFragment fragment;
    final Result result;

    UnPayOrdersFailureRefreshRunnable(UnPayOrdersFragment fragment, Result result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        fragment.refreshLayout.setRefreshing(false);
        fragment.fail(result.getMsg(fragment.getActivity()));
    }
}
