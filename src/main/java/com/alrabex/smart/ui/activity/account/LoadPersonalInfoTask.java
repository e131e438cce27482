/*
 * Background task that fetches the stored user's profile through PersonalInfoActivity's ecommerce
 * client and hands the entity to showUserInfo; an EcommerceException sends its Result to
 * showSaveResult instead.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet.getUserParam;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

/**
 * 加载用户信息
 */
class LoadPersonalInfoTask extends BackgroundExecutor.Task {
    final PersonalInfoActivity activity;

	LoadPersonalInfoTask(PersonalInfoActivity activity, String id, int delay,
			String serial) {
		// id, delay and serial go unchanged to BackgroundExecutor.Task.
		super(id, delay, serial);
        this.activity = activity;
	}

	@Override
	public void execute() {
		try {
            activity.showUserInfo(activity.ecommerce.getUserInfo(new getUserParam(SharedPreferencesUtil.getUserId(this.activity))));
		} catch (EcommerceException ecommerceException) {
            activity.showSaveResult(ecommerceException.getResult());
		}
	}

}
