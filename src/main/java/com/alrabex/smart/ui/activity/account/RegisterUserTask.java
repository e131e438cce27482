package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet.RegistParam;
import com.alrabex.smart.utils.BackgroundExecutor;

/**
 * 注册用户后台任务
 */
class RegisterUserTask extends BackgroundExecutor.Task {
    final LoginActivity activity;

	RegisterUserTask(LoginActivity activity, String id, int delay,
                     String serial) {
		super(id, delay, serial);
        this.activity = activity;
	}

	@Override
	public void execute() {
		try {
            // Builds RegistParam from the code, mobile and password fields in that order, plus a
            // fixed fourth argument. A server error goes to handleRegisterResponse instead of
            // propagating.
            activity.handleLoginResult(activity.ecommerce
					.RegisterUser(new RegistParam(
                            (activity.queryHelper.id(R.id.et_code)).getText()
                                    .toString(),
                            (activity.queryHelper.id(R.id.et_phone_number)).getText()
                                    .toString(), (activity.queryHelper.id(R.id.et_password))
							.getText().toString(), "21312")));
		} catch (EcommerceException e) {
            activity.handleRegisterResponse(e.getResult());
		}
	}

}
