/*
 * Background task that asks the server to reset the password and routes the outcome to
 * ModifyPasswordActivity: a returned Result goes to handleModifyResult, and an
 * EcommerceException's Result goes to handleModifyFailure.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet.ResetPasswordParam;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

/**
 * 重置密码
 */
class ResetPasswordTask extends BackgroundExecutor.Task {
    final ModifyPasswordActivity activity;
	ResetPasswordTask(ModifyPasswordActivity Modifypassword, String id, int delay,
                      String serial) {
		super(id, delay, serial);
        this.activity = Modifypassword;
	}

	@Override
	public void execute() {
		try {
            // The mobile number comes from shared preferences, not from a form field; only the
            // code and the new password are read, from the account_code and account_password
            // inputs.
            activity.handleModifyResult(activity.ecommerce
					.ResetPassword(new ResetPasswordParam(SharedPreferencesUtil.getUserMobile(activity),
                            (activity.queryHelper.id(R.id.account_code))
                                    .getText().toString(), (activity.queryHelper
									.id(R.id.account_password))
									.getText().toString())));
		} catch (EcommerceException e) {
            activity.handleModifyFailure(e.getResult());
		}
	}

}
