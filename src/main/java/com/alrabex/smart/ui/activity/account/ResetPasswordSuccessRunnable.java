/*
 * Shows the Result's message as a success on ModifyPasswordActivity, then finishes the activity,
 * closing the screen once the password reset is accepted.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;

/**
 * 显示成功
 */
class ResetPasswordSuccessRunnable implements Runnable {
    final ModifyPasswordActivity activity;
    final Result result;

	ResetPasswordSuccessRunnable(ModifyPasswordActivity modifyPasswordActivity, Result result) {
        this.activity = modifyPasswordActivity;
        this.result = result;
    }

	@Override
	public void run() {
        activity.success(result.getMsg(activity));
        activity.finish();
	}

}
