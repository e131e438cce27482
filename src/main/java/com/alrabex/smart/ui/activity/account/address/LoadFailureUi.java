/*
 * Runnable that ends a failed load: it closes the progress dialog, then passes the failure
 * Result's message to the activity's fail method.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class LoadFailureUi implements Runnable {
    final AddressNewIncreasedActivity activity;
    final Result result;

    LoadFailureUi(AddressNewIncreasedActivity addressNewIncreasedActivity, Result result) {
        this.activity = addressNewIncreasedActivity;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        this.activity.fail(this.result.getMsg(this.activity));
    }
}
