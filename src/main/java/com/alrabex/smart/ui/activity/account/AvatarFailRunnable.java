/*
 * Handles a failed avatar upload on PersonalInfoActivity: closes the shared progress dialog, then
 * shows the Result's message, resolved against the activity's mContext, through the activity's
 * fail method.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class AvatarFailRunnable implements Runnable {
    final PersonalInfoActivity activity;

	final Result result;

	AvatarFailRunnable(PersonalInfoActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

	@Override
	public void run() {
		LoadProgressDialog.closeDialog();
        activity.fail(result.getMsg(activity.mContext));
	}

}
