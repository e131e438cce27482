/*
 * Reports a failed result's message through the activity's fail method, then sets isNewUser back
 * to false.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.Result;

class ResultFailRunnable implements Runnable {
    final LoginActivity activity;
    final Result result;

    ResultFailRunnable(LoginActivity loginActivity, Result result) {
        super();
        activity = loginActivity;
        this.result = result;
    }

    public void run() {
        activity.fail(result.getMsg(activity));
        activity.isNewUser = false;
    }
}
