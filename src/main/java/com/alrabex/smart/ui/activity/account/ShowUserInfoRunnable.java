/*
 * Closes the progress dialog, then places the loaded UserInfoEntity in PersonalCenterActivity's
 * userInfo field before calling the argument-less fillData.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.entity.UserInfoEntity;
import com.alrabex.smart.views.LoadProgressDialog;

class ShowUserInfoRunnable implements Runnable {
    final PersonalCenterActivity activity;

	final UserInfoEntity entity;

	ShowUserInfoRunnable(PersonalCenterActivity activity, UserInfoEntity entity) {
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
