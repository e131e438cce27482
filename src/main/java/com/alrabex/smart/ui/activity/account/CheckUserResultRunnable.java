/*
 * Applies a user lookup result to the login screen: a true result flag gives the login label and
 * isNewUser false, a false flag gives the register label, isNewUser true and the switch panel slid
 * in, and a null result changes nothing.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.R;
import com.alrabex.smart.entity.CheckUserNewEntity;

class CheckUserResultRunnable implements Runnable {
    CheckUserResultRunnable(LoginActivity loginActivity, CheckUserNewEntity userNewEntity) {
        super();
        activity = loginActivity;
        result = userNewEntity;
    }

    final LoginActivity activity;
    final CheckUserNewEntity result;

    public void run() {
        if (result != null) {
            if (result.getResultFlag()) { //老用户
                activity.isNewUser = false;
                activity.sendCodeView.setText(R.string.login);
            } else {
                activity.sendCodeView.setText(R.string.register_new_accout);
                activity.isNewUser = true;
                activity.animateSlide(activity.switchPanel, 300, true);
            }
        }
    }
}
