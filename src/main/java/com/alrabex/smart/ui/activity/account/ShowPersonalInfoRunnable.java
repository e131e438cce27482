/*
 * Closes the progress dialog, then stores the loaded UserInfoEntity in PersonalInfoActivity's
 * userInfo field before calling fillData, which takes no arguments.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.entity.UserInfoEntity;
import com.alrabex.smart.views.LoadProgressDialog;

/**
 * 显示用户信息
 */
class ShowPersonalInfoRunnable implements Runnable {
    final PersonalInfoActivity activity;
	final UserInfoEntity entity;

	ShowPersonalInfoRunnable(PersonalInfoActivity activity, UserInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

	@Override
	public void run() {
		LoadProgressDialog.closeDialog();
		activity.userInfo = entity;
		activity.fillData();
	}

}
