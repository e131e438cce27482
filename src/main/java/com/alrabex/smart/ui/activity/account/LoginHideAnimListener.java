/*
 * Animator callbacks for closing the login panel. At the start they show the phone fields and the
 * agreement and register links. At the end they clear loginPanelOpen, hide the send-code view,
 * logo and switch panel, and post hideKeyboardRunnable to run 100 ms later.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.Animator;

class LoginHideAnimListener extends AnimatorStateListener {
    final LoginActivity activity;

    LoginHideAnimListener(LoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void onAnimationEnd(Animator animation) {
        this.activity.handler.postDelayed(this.activity.hideKeyboardRunnable, 100);
        this.activity.loginPanelOpen = false;
        this.activity.sendCodeView.setVisibility(8);
        this.activity.logoImage.setVisibility(8);
        if (this.activity.switchPanel.getVisibility() == 0) {
            this.activity.switchPanel.setVisibility(8);
        }
        this.activity.switchPanel.setVisibility(8);
        // The base end callback runs only after this class has updated the flag and views.
        super.onAnimationEnd(animation);
    }

    public void onAnimationStart(Animator animation) {
        this.activity.phoneFieldsPanel.setVisibility(0);
        this.activity.agreementLink.setVisibility(0);
        this.activity.registerLink.setVisibility(0);
        super.onAnimationStart(animation);
    }
}
