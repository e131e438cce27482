package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet.findUserByMobileParam;
import com.alrabex.smart.utils.BackgroundExecutor.Task;

/**
 * Looks up a user by mobile number. A result goes to handleCheckUserResult, and an
 * EcommerceException's result goes to handleRegisterResult.
 */
class FindUserTask extends Task {

    final LoginActivity activity;
    final String mobile;

    FindUserTask(LoginActivity activity, String id, int priority, String tag, String mobile) {
        super(id, priority, tag);
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void execute() {
        try {
            activity.handleCheckUserResult(activity.ecommerce.findUserByMobile(new
                    findUserByMobileParam(mobile)));
        } catch (EcommerceException e) {
            activity.handleRegisterResult(e.getResult());
        }
    }
}
