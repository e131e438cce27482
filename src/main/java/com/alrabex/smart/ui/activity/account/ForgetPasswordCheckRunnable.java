/*
 * Applies the result of a user check to ForgetPasswordActivity: a true result flag sets userStatus
 * to 0, and a false one shows a not-registered message and sets it to 1.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.entity.CheckUserNewEntity;

class ForgetPasswordCheckRunnable implements Runnable {
    final ForgetPasswordActivity activity;
    final CheckUserNewEntity entity;

    ForgetPasswordCheckRunnable(ForgetPasswordActivity activity, CheckUserNewEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void run() {
        // A null entity leaves userStatus and the screen unchanged.
        if (entity != null) {
            if (entity.getResultFlag()) {
                activity.userStatus = 0;
            } else {
                activity.success("您还没有注册，请先去注册");
                activity.userStatus = 1;
            }
        }
    }
}
