/*
 * Failure path for the order list: closes the shared progress dialog, stops the pull-to-refresh
 * spinner, and passes the result's message, resolved against the fragment's activity, to the
 * fragment's fail method.
 */
package com.alrabex.smart.ui.fragment.orders;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class LoadOrdersFailRunnable implements Runnable {
    final UnSendOrdersFragment fragment;
    final Result result;

    LoadOrdersFailRunnable(UnSendOrdersFragment fragment, Result result) {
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
