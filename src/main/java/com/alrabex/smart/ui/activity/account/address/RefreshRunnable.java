/*
 * After a set-default call returns, reloads the address list from page 1 through onRefresh; a null
 * result does nothing.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.alrabex.smart.api.interner.Result;

class RefreshRunnable implements Runnable {

	final AddressManagerActivity activity;
	final Result result;

	 RefreshRunnable(final AddressManagerActivity activity, final Result result) {
		this.activity = activity;
		this.result = result;
	}

	public void run() {
		if (result!=null){
			activity.onRefresh();
		}
	}
}
