/*
 * Shows the switch panel when its animation starts and sets formShown only when the animation
 * ends, so the flag stays false while the panel is still animating in.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.Animator;

class LoginShowFormAnimListener extends AnimatorStateListener {
    final LoginActivity activity;

    LoginShowFormAnimListener(LoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void onAnimationEnd(Animator animation) {
        this.activity.formShown = true;
        super.onAnimationEnd(animation);
    }

    public void onAnimationStart(Animator animation) {
        this.activity.switchPanel.setVisibility(0);
        super.onAnimationStart(animation);
    }
}
