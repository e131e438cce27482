/*
 * Runnable that reports a failed result by passing the result's message, resolved with the
 * activity handed to getMsg, to the activity's fail method.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;

class ForgetPasswordErrorReporter implements Runnable {
    final ForgetPasswordActivity activity;
    final Result result;

    ForgetPasswordErrorReporter(ForgetPasswordActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    public void run() {
        this.activity.fail(this.result.getMsg(this.activity));
    }
}
