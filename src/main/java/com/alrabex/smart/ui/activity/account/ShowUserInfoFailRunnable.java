/*
 * Reports a failed user-info load on PersonalCenterActivity: closes the progress dialog, then
 * shows the Result's message through fail, with the activity as context.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class ShowUserInfoFailRunnable implements Runnable {
    final PersonalCenterActivity activity;

	final Result result;

	ShowUserInfoFailRunnable(PersonalCenterActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

	@Override
	public void run() {
		LoadProgressDialog.closeDialog();
        activity.fail(result.getMsg(activity));
	}

}
