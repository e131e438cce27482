/*
 * Stores the logged-in user entity in shared preferences, then finishes LoginActivity; saving
 * comes first so the user is persisted before the screen closes.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.utils.SharedPreferencesUtil;

/**
 * 保存用户登录并退出登录界面
 */
class SaveLoginAndExitRunnable implements Runnable {
    final LoginActivity activity;
    final LoginUserEntity entity;

	SaveLoginAndExitRunnable(LoginActivity activity, LoginUserEntity user) {
        this.activity = activity;
        this.entity = user;
    }

	@Override
	public void run() {
		SharedPreferencesUtil.SaveUser(activity, entity);
        activity.finish();
	}

}
