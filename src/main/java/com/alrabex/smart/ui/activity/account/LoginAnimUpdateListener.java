/*
 * Ties the screen's look to how far the watched view has moved down. On each animation frame its
 * translation becomes a fraction of maxTranslationY, which fades the background and the login
 * controls out while the phone fields and links fade in. At the full distance the login controls
 * are set to GONE.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

class LoginAnimUpdateListener extends Object implements ValueAnimator.AnimatorUpdateListener {
    LoginAnimUpdateListener(LoginActivity loginActivity, View view) {
        super();
        activity = loginActivity;
        this.view = view;
    }

    final View view;

    final LoginActivity activity;

    public void onAnimationUpdate(ValueAnimator animation) {
        float percent = 0;
        if (view.getTranslationY() <= 0) {
        } else {
            // Example: maxTranslationY 600 and a translation of 300 give percent 0.5; a zero or
            // negative translation keeps percent at 0, the fully collapsed look.
            percent = view.getTranslationY() / activity.maxTranslationY;
        }
        // Alpha falls as percent rises: 0.5 gives (int) 127.5 = 127, so the white background is
        // opaque at the top and clear at full travel.
        int color = Color.argb((int) (0xff - 0xff * percent), 0xff, 0xff, 0xff);
        activity.rootLayout.setBackgroundColor(color);
        activity.phoneFieldsPanel.setAlpha(percent);
        activity.agreementLink.setAlpha(percent);
        activity.registerLink.setAlpha(percent);

        if (1 - percent <= 0) {
            activity.sendCodeView.setVisibility(View.GONE);
            activity.switchPanel.setVisibility(View.GONE);
            activity.passwordPanel.setVisibility(View.GONE);
            activity.overlayLayout.setVisibility(View.GONE);
            activity.logoImage.setVisibility(View.GONE);
        } else {
            activity.sendCodeView.setVisibility(View.VISIBLE);
            activity.passwordPanel.setVisibility(View.VISIBLE);
            activity.overlayLayout.setVisibility(View.VISIBLE);
            activity.logoImage.setVisibility(View.VISIBLE);
            activity.sendCodeView.setAlpha((1 - percent < 0) ? 0 : (1 - percent));
            // The switch panel is faded only when it is already visible; this branch never makes
            // it visible.
            if (activity.switchPanel.getVisibility() == View.VISIBLE) {
                activity.switchPanel.setAlpha((1 - percent < 0) ? 0 : (1 - percent));
            }
            activity.passwordPanel.setAlpha((1 - percent < 0) ? 0 : (1 - percent));
            activity.overlayLayout.setAlpha((1 - percent < 0) ? 0 : (1 - percent));
            float percent2 = (1 - percent < 0) ? 0 : (1 - percent);
            activity.logoImage.setAlpha(percent2);
        }
    }

}
