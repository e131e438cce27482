/*
 * Background task that looks up a user by mobile number through the activity's ecommerce client
 * and hands the outcome back to the activity. The number is captured when the task is built, so
 * later edits to the field do not change a queued lookup.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet.findUserByMobileParam;
import com.alrabex.smart.entity.CheckUserNewEntity;
import com.alrabex.smart.utils.BackgroundExecutor.Task;

class FindUserByMobileTask extends Task {
    final ForgetPasswordActivity activity;
    final String mobile;

    /**
     * label, priority and tag go to the Task base unchanged; only the activity and mobile are kept
     * here.
     */
    FindUserByMobileTask(ForgetPasswordActivity activity, String label, int priority, String tag, String mobile) {
        super(label, priority, tag);
        this.activity = activity;
        this.mobile = mobile;
    }

    public void execute() {
        try {
            CheckUserNewEntity result = this.activity.ecommerce.findUserByMobile(new findUserByMobileParam(this.mobile));
            this.activity.handleCheckUserResult(result);
        } catch (EcommerceException e) {
            // A failure passes the exception's result to handleRegisterResponse; a successful lookup
            // goes to handleCheckUserResult.
            this.activity.handleRegisterResponse(e.getResult());
        }
    }
}
