/*
 * Finishes the login panel's animations. When a forward, non-final animation ends, it clears
 * isAnimating, may wipe the three inputs and fade the password panel, may slide the switch panel,
 * and schedules the keyboard-hiding runnable. When a final animation ends, it swaps the phone
 * fields and both links out for the login controls. At every start the phone fields and both links
 * are made visible, so their alpha changes can show.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.Animator;
import android.view.View;

import com.alrabex.smart.utils.LogUtils;

class LoginAnimEndListener extends AnimatorStateListener {
    final LoginActivity activity2;

    LoginAnimEndListener(LoginActivity loginActivity, boolean reverse, boolean isFinal) {
        super(loginActivity);
        activity2 = loginActivity;
        isReverse = reverse;
        this.isFinal = isFinal;
    }

    final boolean isFinal;

    final boolean isReverse;

    @Override
    public void onAnimationEnd(Animator animator) {
        // A reverse animation that is not final runs none of this block; only super.onAnimationEnd
        // sees it.
        if (!isReverse && !isFinal) {
            activity2.isAnimating = false;
            if (activity2.hasPendingAnim) {
            }
            LogUtils.e("LoginActivity", "animPsdFlag:" + activity2.shouldResetPassword);
            if (activity2.shouldResetPassword) {
                activity2.phoneInput.setText(null);
                activity2.codeInput.setText(null);
                activity2.passwordInput.setText(null);
                activity2.animateAlpha(activity2.passwordPanel, 1, false);
            }
            if (activity2.shouldResetSwitch) {
                activity2.animateSlide(activity2.switchPanel, 1, false);
            }

            // 0x64 is 100 ms, so the keyboard is hidden shortly after the views settle.
            activity2.handler3.postDelayed(activity2.hideKeyboardRunnable, 0x64);
        }
        if (isFinal) {
            activity2.phoneFieldsPanel.setVisibility(View.GONE);
            activity2.agreementLink.setVisibility(View.GONE);
            activity2.registerLink.setVisibility(View.GONE);
            activity2.sendCodeView.setVisibility(View.VISIBLE);
            activity2.passwordPanel.setVisibility(View.VISIBLE);
            activity2.overlayLayout.setVisibility(View.VISIBLE);
            activity2.logoImage.setVisibility(View.VISIBLE);
        }
        super.onAnimationEnd(animator);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        activity2.phoneFieldsPanel.setVisibility(View.VISIBLE);
        activity2.agreementLink.setVisibility(View.VISIBLE);
        activity2.registerLink.setVisibility(View.VISIBLE);
    }
}
