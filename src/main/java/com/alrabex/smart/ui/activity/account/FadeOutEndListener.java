/*
 * Finishes the fade-out on LoginActivity: hides the phone fields and both links, cancels the
 * pending hideKeyboardRunnable on handler3, sets fadedOut and makes visible again the views the
 * fade had hidden.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.Animator;
import android.view.View;

/**
 * 淡出结束
 *
 */
class FadeOutEndListener extends AnimatorStateListener {
    final LoginActivity activity3;

	FadeOutEndListener(LoginActivity activity) {
        super(activity);
        this.activity3 = activity;
	}
	@Override
	public void onAnimationEnd(Animator animation) {
        activity3.phoneFieldsPanel.setVisibility(View.GONE);//隐藏手机区域
        activity3.agreementLink.setVisibility(View.GONE);//隐藏
        activity3.registerLink.setVisibility(View.GONE);//隐藏
        activity3.handler3.removeCallbacks(activity3.hideKeyboardRunnable);
        activity3.fadedOut=true;

        activity3.logoImage.setVisibility(View.VISIBLE);
        activity3.sendCodeView.setVisibility(View.VISIBLE);//显示隐藏的布局
        activity3.passwordPanel.setVisibility(View.VISIBLE);
        activity3.overlayLayout.setVisibility(View.VISIBLE);


        // Called last so that animationEnded turns true only after the views and fadedOut are
        // updated.
        super.onAnimationEnd(animation);
	}

}
