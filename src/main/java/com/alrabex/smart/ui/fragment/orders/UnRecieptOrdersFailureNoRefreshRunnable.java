/*
 * Reports a failed UnRecieptOrdersFragment request. It closes the progress dialog, stops the
 * swipe-refresh spinner, and shows the Result's message through fail().
 */
package com.alrabex.smart.ui.fragment.orders;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class UnRecieptOrdersFailureNoRefreshRunnable implements Runnable {
    final UnRecieptOrdersFragment fragment;
    final Result result;

    UnRecieptOrdersFailureNoRefreshRunnable(UnRecieptOrdersFragment fragment, final Result result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        // The spinner is stopped here too, so this performs the same steps as
        // UnRecieptOrdersFailureRunnable.
        fragment.refreshLayout.setRefreshing(false);
        fragment.fail(result.getMsg(fragment.getActivity()));
    }
}
