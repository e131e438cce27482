/*
 * Background task that submits a password reset. It reads the phone number, verification code and
 * new password from the activity's fields and sends them in one ForgetPasswordParam call. A
 * returned Result goes to handleResetResult, and an exception's Result goes to
 * handleResetCodeResult.
 */
package com.alrabex.smart.ui.activity.account;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.user.IUserParamSet.ForgetPasswordParam;
import com.alrabex.smart.utils.BackgroundExecutor.Task;

class ForgetPasswordTask extends Task {
    final ForgetPasswordActivity activity;

    ForgetPasswordTask(ForgetPasswordActivity activity, String label, int priority, String tag) {
        super(label, priority, tag);
        this.activity = activity;
    }

    public void execute() {
        try {
            // The three fields are read when execute runs, not when the task is created, so the
            // values sent are whatever the fields hold at that moment.
            Result result = this.activity.ecommerce.ForgetPassword(new ForgetPasswordParam(this.activity.queryHelper.id(R.id.et_phone_number).getText().toString(), this.activity.queryHelper.id(R.id.et_code).getText().toString(), this.activity.queryHelper.id(R.id.et_password).getText().toString()));
            this.activity.handleResetResult(result);
        } catch (EcommerceException e) {
            this.activity.handleResetCodeResult(e.getResult());
        }
    }
}
