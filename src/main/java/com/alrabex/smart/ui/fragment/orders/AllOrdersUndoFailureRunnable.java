/*
 * Handles a failed cancel request on AllOrdersFragment. It closes the progress dialog, stops the
 * swipe-refresh spinner, and shows the Result's message through fail(), resolved with the
 * fragment's activity.
 */
package com.alrabex.smart.ui.fragment.orders;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class AllOrdersUndoFailureRunnable implements Runnable {
    final AllOrdersFragment fragment;
    final Result result;

    AllOrdersUndoFailureRunnable(AllOrdersFragment fragment, Result result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        LoadProgressDialog.closeDialog();
        fragment.refreshLayout.setRefreshing(false);
        fragment.fail(result.getMsg(fragment.getActivity()));
    }
}
