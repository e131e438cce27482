/*
 * Ends a failed express-tracking query by closing the loading dialog and showing the Result's
 * message through QueryExpressInfoActivity.fail.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class QueryExpressInfoFailRunnable implements Runnable {
    final QueryExpressInfoActivity activity;
    final Result result;

    QueryExpressInfoFailRunnable(QueryExpressInfoActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        // result must be non-null, because getMsg is called on it without a check.
        activity.fail(result.getMsg(activity));
    }
}
