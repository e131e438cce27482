/*
 * Shows a failed login's Result message through LoginActivity's fail method, using the activity as
 * context to resolve the message.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;

/**
 * 登录失败
 */
class LoginFailRunnable implements Runnable {
    final LoginActivity activity;
    final Result result;

	LoginFailRunnable(LoginActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

	@Override
	public void run() {
        activity.fail(result.getMsg(activity));
	}

}
