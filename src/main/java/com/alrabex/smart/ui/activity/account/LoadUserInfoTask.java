/*
 * Background task for PersonalCenterActivity that requests user info for the user id kept in
 * shared preferences and passes it to showUserInfo; on an EcommerceException it passes the
 * exception's Result to showResult.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet.getUserParam;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class LoadUserInfoTask extends BackgroundExecutor.Task {
    final PersonalCenterActivity activity;
	LoadUserInfoTask(PersonalCenterActivity Personal_center, String id, int delay,
			String serial) {
		super(id, delay, serial);
        this.activity = Personal_center;
	}

	@Override
	public void execute() {
		try {
            activity.showUserInfo(activity.ecommerce
					.getUserInfo(new getUserParam(SharedPreferencesUtil.getUserId(activity))));
		} catch (EcommerceException e) {
            activity.showResult(e.getResult());
		}
	}

}
