/*
 * Runnable that shows a failed result through the activity's fail method, using the message getMsg
 * builds from the activity; its body matches ForgetPasswordErrorReporter.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;

class ForgetPasswordFailNotifier implements Runnable {
    final ForgetPasswordActivity activity;
    final Result result;

    ForgetPasswordFailNotifier(ForgetPasswordActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    public void run() {
        this.activity.fail(this.result.getMsg(this.activity));
    }
}
