/*
 * When run, closes the shared loading dialog, stops BrandFragment's refresh spinner and passes the
 * failed Result's message to fragment.fail, so both indicators end on error.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class BrandFailureTask implements Runnable {
    final Result result;
    final BrandFragment fragment;

    BrandFailureTask(BrandFragment f, Result result) {
        this.fragment = f;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        fragment.refreshLayout.setRefreshing(false);
        fragment.fail(result.getMsg(fragment.getActivity()));
    }
}
