/*
 * Drives a once-a-second countdown on the password-reset screen's send-code button. Each run shows
 * the activity's countdownSeconds. It then either decrements the value and posts the activity's
 * countdownRunnable again after 1000 ms, or, at zero, stops and restores the button.
 */
package com.alrabex.smart.ui.activity.account;

import com.androidquery.AQuery;
import com.alrabex.smart.R;

class CountdownTicker implements Runnable {
    final ForgetPasswordActivity activity;

    CountdownTicker(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.queryHelper.id(R.id.send_code_text).text("(" + this.activity.countdownSeconds + ")");
        // At zero the label reads "(0)", the pending callback is removed and nothing is reposted,
        // so the loop ends; starting from 60 shows (60) down to (0) over about sixty seconds.
        if (this.activity.countdownSeconds == 0) {
            this.activity.queryHelper.id(R.id.tv_send_regist_code).enabled(true);
            this.activity.queryHelper.id(R.id.send_code_text).getView().removeCallbacks(this.activity.countdownRunnable);
            this.activity.queryHelper.id(R.id.tv_send_regist_code).text(R.string.get_authcode);
            return;
        }
        ForgetPasswordActivity forgetPasswordActivity = this.activity;
        forgetPasswordActivity.countdownSeconds--;
        this.activity.queryHelper.id(R.id.send_code_text).getView().postDelayed(this.activity.countdownRunnable, 1000);
    }
}
