package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet.LoginParam;
import com.alrabex.smart.utils.BackgroundExecutor;

/**
 * 执行登录
 */
class LoginTask extends BackgroundExecutor.Task {
    final LoginActivity activity;

	LoginTask(LoginActivity activity, String id, int delay, String serial) {
		super(id, delay, serial);
        this.activity = activity;
	}

	@Override
	public void execute() {
		try {
            // Sends the mobile and password from the form. An EcommerceException hands its Result
            // to handleLoginResponse rather than escaping the task.
            activity.handleLoginSuccess(activity.ecommerce
					.UserLogin(new LoginParam((activity.queryHelper.id(R.id.et_phone_number))
                            .getText().toString(), (activity.queryHelper
							.id(R.id.et_password)).getText().toString())));
		} catch (EcommerceException e) {
            activity.handleLoginResponse(e.getResult());
		}
	}

}
