/*
 * Applies a finished delete by closing the progress dialog and removing the row at the recorded
 * position from the adapter.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class DeleteResultRunnable implements Runnable {

	final AddressManagerActivity activity;
	final Result result;
	final int position;

	DeleteResultRunnable(final AddressManagerActivity activity, final Result result, final int position) {
		this.activity = activity;
		this.result = result;
		this.position = position;
	}

	public void run() {
		LoadProgressDialog.closeDialog();
		// A null result leaves the list untouched; no reload happens either way.
		if (result!=null){
			activity.adapter.remove(position);
		}

	}
}
