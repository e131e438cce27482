/*
 * Background task that requests a FORGET_PASSWORD verification code for the number in
 * ForgetPasswordActivity's et_phone_number field; the server's Result goes to
 * handleSendCodeResult, and an EcommerceException's Result goes to handleResetCodeResult.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet.getVerifyCodeParam;
import com.alrabex.smart.utils.BackgroundExecutor;

/**
 * 发送忘记密码验证码后台任务
 */
class SendForgetCodeTask extends BackgroundExecutor.Task {
    final ForgetPasswordActivity activity;

	SendForgetCodeTask(ForgetPasswordActivity checkCode, String id, int delay,
			String serial) {
		super(id, delay, serial);
        this.activity = checkCode;
	}

	@Override
	public void execute() {
		try {
            // The phone field is read when execute runs, not when the task is created.
            activity.handleSendCodeResult(activity.ecommerce
					.SendVerifyCode(new getVerifyCodeParam(activity.queryHelper.id(R.id.et_phone_number)
                            .getText().toString(),
							"FORGET_PASSWORD")));
		} catch (EcommerceException e) {
            activity.handleResetCodeResult(e.getResult());
		}
	}

}
