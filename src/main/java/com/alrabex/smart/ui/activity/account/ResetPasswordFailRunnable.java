/*
 * Shows the Result's message on ModifyPasswordActivity through fail and leaves the screen open,
 * unlike the success runnable, which finishes it.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;

/**
 * 显示失败
 */
class ResetPasswordFailRunnable implements Runnable {
    final ModifyPasswordActivity activity;
    final Result result;

	ResetPasswordFailRunnable(ModifyPasswordActivity modifyPasswordActivity, Result result) {
        this.activity = modifyPasswordActivity;
        this.result = result;
    }

	@Override
	public void run() {
        activity.fail(result.getMsg(activity));
	}

}
