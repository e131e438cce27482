/*
 * Resizes the switch panel's height in step with an animation. On each frame it multiplies
 * targetHeight by the animated fraction and reapplies the shared layout params.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class LoginFormHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final LoginActivity activity;
    final RelativeLayout.LayoutParams params;
    final int targetHeight;

    LoginFormHeightListener(LoginActivity activity, RelativeLayout.LayoutParams layoutParams, int targetHeight) {
        this.activity = activity;
        this.params = layoutParams;
        this.targetHeight = targetHeight;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // Frames are ignored while the panel is not visible; for example, targetHeight 400 at
        // value 0.5 sets height 200, and the int cast drops any fraction.
        if (this.activity.switchPanel.getVisibility() == 0) {
            this.params.height = (int) (((Float) animation.getAnimatedValue()).floatValue() * ((float) this.targetHeight));
            this.activity.switchPanel.setLayoutParams(this.params);
        }
    }
}
