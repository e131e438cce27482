/*
 * Makes the overlay layout visible (0 is View.VISIBLE) when its animation starts, calling the base
 * listener first, unlike the hide counterpart.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.Animator;

class LoginShowButtonAnimListener extends AnimatorStateListener {
    final LoginActivity activity;

    LoginShowButtonAnimListener(LoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.activity.overlayLayout.setVisibility(0);
    }
}
