/*
 * Cross-fades two groups of login-screen views from one animated value v. The agreement and
 * register links take v as their alpha. The send-code view, logo, password panel, overlay and,
 * when visible, the switch panel take 1 - v. Once v reaches 1, that second group is set to GONE
 * instead of being left transparent.
 */
package com.alrabex.smart.ui.activity.account;

import android.view.View;
import android.animation.ValueAnimator;

class LoginAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LoginActivity activity;

    LoginAlphaUpdateListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        this.activity.agreementLink.setAlpha(((Float) animation.getAnimatedValue()).floatValue());
        this.activity.registerLink.setAlpha(((Float) animation.getAnimatedValue()).floatValue());
        // 1 - v <= 0 holds only when v is at least 1; for example, v = 0.25 gives the links alpha
        // 0.25 and the other group 0.75, while v = 1.0 hides the other group.
        if (1.0f - ((Float) animation.getAnimatedValue()).floatValue() <= 0.0f) {
            this.activity.sendCodeView.setVisibility(View.GONE);
            this.activity.logoImage.setVisibility(View.GONE);
            // The switch panel is touched only while visible (0 is View.VISIBLE), so a panel
            // hidden elsewhere is not brought back here.
            if (this.activity.switchPanel.getVisibility() == 0) {
                this.activity.switchPanel.setVisibility(View.GONE);
            }
            this.activity.passwordPanel.setVisibility(View.GONE);
            this.activity.overlayLayout.setVisibility(View.GONE);
            return;
        }
        // Below 1 the group is made visible again on every frame, so running the animation toward
        // 0 restores views that an earlier run hid.
        this.activity.sendCodeView.setVisibility(View.VISIBLE);
        this.activity.passwordPanel.setVisibility(View.VISIBLE);
        this.activity.overlayLayout.setVisibility(View.VISIBLE);
        this.activity.logoImage.setVisibility(View.VISIBLE);
        this.activity.sendCodeView.setAlpha(1.0f - ((Float) animation.getAnimatedValue()).floatValue());
        if (this.activity.switchPanel.getVisibility() == 0) {
            this.activity.switchPanel.setAlpha(1.0f - ((Float) animation.getAnimatedValue()).floatValue());
        }
        this.activity.passwordPanel.setAlpha(1.0f - ((Float) animation.getAnimatedValue()).floatValue());
        this.activity.overlayLayout.setAlpha(1.0f - ((Float) animation.getAnimatedValue()).floatValue());
        this.activity.logoImage.setAlpha(1.0f - ((Float) animation.getAnimatedValue()).floatValue());
    }
}
