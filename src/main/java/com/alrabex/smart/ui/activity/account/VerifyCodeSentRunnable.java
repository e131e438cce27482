/*
 * After a code is sent, shows the success message, sets countdownSeconds to 60 and posts the first
 * CountdownRunnable tick on the login_get_code view one second later.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.Result;

/**
 * 验证码成功
 */
class VerifyCodeSentRunnable implements Runnable {
    final LoginActivity activity;
    final Result result;

	VerifyCodeSentRunnable(LoginActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

	@Override
	public void run() {
        activity.success(result.getMsg(activity));
        activity.countdownSeconds = 60;
        activity.queryHelper.id(R.id.login_get_code)
                .getView().postDelayed(activity.countdownRunnable, 1000);
	}

}
