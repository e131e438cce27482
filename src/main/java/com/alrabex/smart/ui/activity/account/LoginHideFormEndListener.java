/*
 * When its animation ends, hides the switch panel and clears formShown, the flag
 * LoginPhoneTextWatcher checks before sliding that panel away.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.Animator;

class LoginHideFormEndListener extends AnimatorStateListener {
    final LoginActivity activity;

    LoginHideFormEndListener(LoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void onAnimationEnd(Animator animation) {
        this.activity.switchPanel.setVisibility(8);
        this.activity.formShown = false;
        super.onAnimationEnd(animation);
    }
}
