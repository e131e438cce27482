/*
 * Runs after a failed address-list request: it closes the shared progress dialog, stops the
 * swipe-refresh spinner and shows the Result's message through the activity's fail method.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class AddressListErrorRunnable implements Runnable {

	final AddressManagerActivity activity;
	final Result result;

	AddressListErrorRunnable(final AddressManagerActivity activity, final Result result) {
		this.activity = activity;
		this.result = result;
	}

	public void run() {
		LoadProgressDialog.closeDialog();
		activity.refreshLayout.setRefreshing(false);
		activity.fail(result.getMsg(activity));
	}
}
