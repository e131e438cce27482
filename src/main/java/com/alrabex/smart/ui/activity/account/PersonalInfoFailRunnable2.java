/*
 * Ends a failed personal-info request by closing the shared loading dialog and then showing the
 * Result's message through the activity's fail method.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class PersonalInfoFailRunnable2 implements Runnable {
    final PersonalInfoActivity activity;
    final Result result;

    PersonalInfoFailRunnable2(PersonalInfoActivity activity, Result result) {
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
