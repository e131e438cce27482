/*
 * Reports a failed AllOrdersFragment request. It closes the shared progress dialog, then passes
 * the Result's message, resolved against the fragment's activity, to fail().
 */
package com.alrabex.smart.ui.fragment.orders;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

/***
 * 返回错误的信息  没有设置刷新
 */
class AllOrdersFailureNoRefreshRunnable implements Runnable {
    final AllOrdersFragment fragment;
    final Result result;

    AllOrdersFailureNoRefreshRunnable(AllOrdersFragment fragment, final Result result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        // The refresh layout's spinner is left as it is.
        fragment.fail(result.getMsg(fragment.getActivity()));
    }
}
