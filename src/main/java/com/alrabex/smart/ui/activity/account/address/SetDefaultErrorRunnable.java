/*
 * Shows the Result's message after a failed set-default call.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.alrabex.smart.api.interner.Result;

 class SetDefaultErrorRunnable implements Runnable {

    final AddressManagerActivity activity;
    final Result result;

     SetDefaultErrorRunnable(final AddressManagerActivity activity, final Result result) {
        this.activity = activity;
        this.result = result;
    }

    public void run() {
        // The list is not reloaded, so the earlier default stays shown.
        activity.fail(result.getMsg(activity));
    }
}
