/*
 * Background task that asks for a REGISTER verification code for the number in LoginActivity's
 * et_phone_number field, passing the returned Result to handleCodeResult.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet.getVerifyCodeParam;
import com.alrabex.smart.utils.BackgroundExecutor;

/**
 * 发送注册验证码后台任务
 */
class SendRegisterCodeTask extends BackgroundExecutor.Task {
    final LoginActivity activity;

	SendRegisterCodeTask(LoginActivity activity, String id, int delay,
                         String serial) {
		super(id, delay, serial);
        this.activity = activity;
	}

	@Override
	public void execute() {
		try {
            activity.handleCodeResult(activity.ecommerce
					.SendVerifyCode(new getVerifyCodeParam((activity.queryHelper.id(R.id.et_phone_number)).getText()
                            .toString(), "REGISTER")));
		} catch (EcommerceException e) {
            // A failed request's Result goes to handleSendCodeResult rather than escaping the
            // task.
            activity.handleSendCodeResult(e.getResult());
		}
	}

}
