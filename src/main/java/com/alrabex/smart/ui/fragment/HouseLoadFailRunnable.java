/*
 * Runnable for a failed list load in HouseFragment: it closes the progress dialog, turns off
 * refreshLayout's refreshing state, then passes the Result's message to fail.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class HouseLoadFailRunnable implements Runnable {
    final HouseFragment fragment;
    final Result result;

    HouseLoadFailRunnable(HouseFragment fragment, Result result) {
        this.fragment = fragment;
        this.result = result;
    }

    public void run() {
        LoadProgressDialog.closeDialog();
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.fail(this.result.getMsg(this.fragment.getActivity()));
    }
}
