/*
 * Handles a failed delete: closes the progress dialog opened in onDeleteBtnCilck and shows the
 * Result's message. The list is left unchanged.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class DeleteErrorRunnable implements Runnable {

	final AddressManagerActivity activity;
	final Result result;

	DeleteErrorRunnable(final AddressManagerActivity activity, final Result result) {
		this.activity = activity;
		this.result = result;
	}

	public void run() {
		LoadProgressDialog.closeDialog();
		activity.fail(result.getMsg(activity));
	}
}
