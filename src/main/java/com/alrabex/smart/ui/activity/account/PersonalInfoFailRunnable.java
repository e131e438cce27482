/*
 * Closes the shared progress dialog before showing the Result's failure message through
 * PersonalInfoActivity's fail, with the activity as context for the message.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

/**
 * 显示失败
 */
class PersonalInfoFailRunnable implements Runnable {
    final PersonalInfoActivity activity;
	final Result result;

	PersonalInfoFailRunnable(PersonalInfoActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

	@Override
	public void run() {
		LoadProgressDialog.closeDialog();
        activity.fail(result.getMsg(activity));
	}

}
