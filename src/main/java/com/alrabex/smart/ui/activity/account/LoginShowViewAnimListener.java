/*
 * Makes the given view visible when its animation starts and sets passwordPanelShown when it ends.
 * It mirrors LoginHideViewAnimListener, so the flag turns true only after the animation completes.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.Animator;
import android.view.View;

class LoginShowViewAnimListener extends AnimatorStateListener {
    final LoginActivity activity;
    final View view;

    LoginShowViewAnimListener(LoginActivity activity, View view) {
        super(activity);
        this.activity = activity;
        this.view = view;
    }

    public void onAnimationEnd(Animator animation) {
        this.activity.passwordPanelShown = true;
        super.onAnimationEnd(animation);
    }

    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.view.setVisibility(0);
    }
}
