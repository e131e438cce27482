/*
 * Runnable for a successful code request. It shows the result's message through success, sets a
 * 60-second countdown and posts countdownRunnable one second later to start the per-second
 * ticking.
 */
package com.alrabex.smart.ui.activity.account;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.Result;

class ForgetPasswordSuccessCountdown implements Runnable {
    final ForgetPasswordActivity activity;
    final Result result;

    ForgetPasswordSuccessCountdown(ForgetPasswordActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    public void run() {
        this.activity.success(this.result.getMsg(this.activity));
        // The value is reset before posting, so the first tick shows (60) even if an earlier
        // countdown left a smaller value.
        this.activity.countdownSeconds = 60;
        this.activity.queryHelper.id(R.id.send_code_text).getView().postDelayed(this.activity.countdownRunnable, 1000);
    }
}
