/*
 * Stores the user entity in shared preferences, then finishes LoginActivity; the save runs before
 * finish so the stored user is in place once the screen closes.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.utils.SharedPreferencesUtil;

/**
 * 保存用户信息并退出
 */
class SaveUserAndExitRunnable implements Runnable {
    final LoginActivity activity;
    final LoginUserEntity entity;

	SaveUserAndExitRunnable(LoginActivity activity, LoginUserEntity user) {
        this.activity = activity;
        this.entity = user;
    }

	@Override
	public void run() {
		SharedPreferencesUtil.SaveUser(activity, entity);
        activity.finish();
	}

}
