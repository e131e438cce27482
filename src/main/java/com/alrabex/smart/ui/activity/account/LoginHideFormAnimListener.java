/*
 * Hides the switch panel (8 is View.GONE) at the moment its animation starts, so the panel stays
 * gone for the whole animation.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.Animator;

class LoginHideFormAnimListener extends AnimatorStateListener {
    final LoginActivity activity;

    LoginHideFormAnimListener(LoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void onAnimationStart(Animator animation) {
        this.activity.switchPanel.setVisibility(8);
        super.onAnimationStart(animation);
    }
}
