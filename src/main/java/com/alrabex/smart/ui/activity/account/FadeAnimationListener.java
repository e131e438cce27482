/*
 * Cross-fades two groups of LoginActivity views from one animated float: the agreement and
 * register links take the value as alpha, while the code, logo, switch, password and overlay views
 * take its complement.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 淡入淡出动画更新
 */
class FadeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final LoginActivity activity;

	FadeAnimationListener(LoginActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
        activity.agreementLink.setAlpha((float)animation.getAnimatedValue());
        activity.registerLink.setAlpha((float) animation.getAnimatedValue());
		// At a value of 1 or above the complement views are set GONE; below that they are made
		// visible at alpha 1 - value, so at 0.25 the links sit at 0.25 and the others at 0.75.
		if(1-(float)animation.getAnimatedValue()<=0){
            activity.sendCodeView.setVisibility(View.GONE);
            activity.logoImage.setVisibility(View.GONE);
			// switchPanel is only touched while visible, so once it is set GONE here, this
			// listener never shows it again.
			if(activity.switchPanel.getVisibility()==View.VISIBLE)
                activity.switchPanel.setVisibility(View.GONE);
            activity.passwordPanel.setVisibility(View.GONE);
            activity.overlayLayout.setVisibility(View.GONE);
		}else{
            activity.sendCodeView.setVisibility(View.VISIBLE);
            activity.logoImage.setVisibility(View.VISIBLE);
            activity.passwordPanel.setVisibility(View.VISIBLE);
            activity.overlayLayout.setVisibility(View.VISIBLE);
            activity.sendCodeView.setAlpha(1-(float)animation.getAnimatedValue());
            activity.logoImage.setAlpha(1-(float)animation.getAnimatedValue());
			if(activity.switchPanel.getVisibility()==View.VISIBLE)
                activity.switchPanel.setAlpha(1-(float)animation.getAnimatedValue());
            activity.passwordPanel.setAlpha(1-(float)animation.getAnimatedValue());
            activity.overlayLayout.setAlpha(1-(float)animation.getAnimatedValue());
		}
		

	}

}
