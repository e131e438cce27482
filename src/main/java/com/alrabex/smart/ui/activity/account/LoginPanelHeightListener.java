/*
 * Scales the switch panel's height by the animated value on each frame, writing value times
 * targetHeight into the shared layout params; its body matches LoginFormHeightListener.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class LoginPanelHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final LoginActivity activity;
    final RelativeLayout.LayoutParams params;
    final int targetHeight;

    LoginPanelHeightListener(LoginActivity activity, RelativeLayout.LayoutParams layoutParams, int targetHeight) {
        this.activity = activity;
        this.params = layoutParams;
        this.targetHeight = targetHeight;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // Skipped while the panel is not visible; for example, value 0.75 with targetHeight 200
        // sets height 150.
        if (this.activity.switchPanel.getVisibility() == 0) {
            this.params.height = (int) (((Float) animation.getAnimatedValue()).floatValue() * ((float) this.targetHeight));
            this.activity.switchPanel.setLayoutParams(this.params);
        }
    }
}
