/*
 * Reports a failed request on PersonalCenterActivity: closes the progress dialog and shows the
 * Result's message, resolved with the activity as context, through fail.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class LoadCartNumFailRunnable implements Runnable {
    final PersonalCenterActivity activity;

	final Result result;

	LoadCartNumFailRunnable(PersonalCenterActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

	@Override
	public void run() {
		LoadProgressDialog.closeDialog();
        activity.fail(result.getMsg(activity));
	}

}
