/*
 * Runs the same three steps as the refresh variant: close the progress dialog, stop the refresh
 * spinner, then show the Result's message on AllOrdersFragment.
 */
package com.alrabex.smart.ui.fragment.orders;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class AllOrdersFailureRunnable implements Runnable {
    final AllOrdersFragment fragment;
    final Result result;

    AllOrdersFailureRunnable(AllOrdersFragment fragment, Result result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        fragment.refreshLayout.setRefreshing(false);
        // getActivity() returns null once the fragment is detached.
        fragment.fail(result.getMsg(fragment.getActivity()));
    }
}
