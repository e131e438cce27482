/*
 * Logs the given view's scroll Y, Y, translation Y and top at both the start and the end of its
 * animation, so the two log lines can be compared. It changes no state beyond what the base
 * listener does.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.Animator;
import android.view.View;

import com.alrabex.smart.utils.LogUtils;

class LoginViewDebugAnimListener extends AnimatorStateListener {
    final LoginActivity activity;
    final View view;

    LoginViewDebugAnimListener(LoginActivity activity, View view) {
        super(activity);
        this.activity = activity;
        this.view = view;
    }

    /**
     * In both callbacks the base method runs before the log line is written.
     */
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        LogUtils.e("LoginActivity", "view:" + this.view.getScrollY() + " getY:" + this.view.getY() + " ty:" + this.view.getTranslationY() + " gettop:" + this.view.getTop());
    }

    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        LogUtils.e("LoginActivity", "view:" + this.view.getScrollY() + " getY:" + this.view.getY() + " ty:" + this.view.getTranslationY() + " gettop:" + this.view.getTop());
    }
}
