/*
 * Runs the verification-code countdown on LoginActivity one tick per second by posting itself
 * again on the login_get_code view, with countdownSeconds as the shared counter.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.R;

/**
 * 倒数
 */
class CountdownRunnable implements Runnable {
    final LoginActivity activity;

	CountdownRunnable(LoginActivity activity) {
        this.activity = activity;
	}

	@Override
	public void run() {
        activity.queryHelper.id(R.id.login_get_code)
                .text("("
                        + String.valueOf(activity.countdownSeconds) + ")");
		// Starting from 60, the label shows (60) down to (0), which is 61 ticks; at zero
		// tv_send_regist_code is re-enabled, its text is reset and no further tick is posted.
		if (activity.countdownSeconds == 0) {
            activity.queryHelper.id(R.id.tv_send_regist_code)
                    .enabled(true);
            activity.queryHelper.id(R.id.login_get_code).getView()
                    .removeCallbacks(activity.countdownRunnable);
            activity.queryHelper.id(R.id.tv_send_regist_code).text(R.string.get_code);
		} else {
			activity.countdownSeconds--;
            activity.queryHelper.id(R.id.login_get_code).getView()
                    .postDelayed(activity.countdownRunnable, 1000);
		}
	}

}
