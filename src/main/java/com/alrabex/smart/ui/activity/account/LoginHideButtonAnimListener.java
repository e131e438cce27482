/*
 * Hides the overlay layout (8 is View.GONE) as soon as its animation starts, before passing the
 * start event on to the base listener.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.Animator;

class LoginHideButtonAnimListener extends AnimatorStateListener {
    final LoginActivity activity;

    LoginHideButtonAnimListener(LoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void onAnimationStart(Animator animation) {
        this.activity.overlayLayout.setVisibility(8);
        super.onAnimationStart(animation);
    }
}
