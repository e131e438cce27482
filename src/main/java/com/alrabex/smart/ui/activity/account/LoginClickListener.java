/*
 * Routes clicks on the login screen: login_button calls animateBackground on loginPanel with true,
 * exit_button finishes the activity, and any other view id is ignored.
 */
package com.alrabex.smart.ui.activity.account;

import android.view.View;

import com.alrabex.smart.R;

/**
 * 触发登录或退出
 */
class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button:
			activity.animateBackground(activity.loginPanel,true);
			break;
		case R.id.exit_button:
			activity.finish();
			break;

		}
	}

}
