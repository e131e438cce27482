/*
 * Runnable for a successful password reset: it shows the result's message through the activity's
 * success method, then closes the screen with finish.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;

class ForgetPasswordSuccessFinisher implements Runnable {
    final ForgetPasswordActivity activity;
    final Result result;

    ForgetPasswordSuccessFinisher(ForgetPasswordActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    public void run() {
        this.activity.success(this.result.getMsg(this.activity));
        this.activity.finish();
    }
}
