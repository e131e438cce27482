/*
 * On a failed code request, shows the Result's message through LoginActivity's fail and re-enables
 * tv_send_regist_code so another code can be requested.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.Result;

/**
 * 验证码失败
 */
class VerifyCodeFailRunnable implements Runnable {
    final LoginActivity activity;
    final Result result;

	VerifyCodeFailRunnable(LoginActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

	@Override
	public void run() {
        activity.fail(result.getMsg(activity));
        activity.queryHelper.id(R.id.tv_send_regist_code).enabled(true);
	}

}
