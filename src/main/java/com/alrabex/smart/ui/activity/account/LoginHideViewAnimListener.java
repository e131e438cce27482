/*
 * On animation end, hides the view the caller supplied and clears passwordPanelShown, so one class
 * serves whichever view is animated out.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.Animator;
import android.view.View;

class LoginHideViewAnimListener extends AnimatorStateListener {
    final LoginActivity activity;
    final View view;

    LoginHideViewAnimListener(LoginActivity activity, View view) {
        super(activity);
        this.activity = activity;
        this.view = view;
    }

    public void onAnimationEnd(Animator animation) {
        this.view.setVisibility(8);
        this.activity.passwordPanelShown = false;
        super.onAnimationEnd(animation);
    }
}
