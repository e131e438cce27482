/*
 * Debug listener for a LoginActivity animator: on every frame it logs the given view's scrollY, y,
 * translationY and top, and it changes nothing.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

/**
 * 滚动日志
 */
class ScrollLogListener implements ValueAnimator.AnimatorUpdateListener {
    final LoginActivity activity;
    final View view;

	ScrollLogListener(LoginActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Log.d("LoginActivity", "view:" + view.getScrollY() + " getY:"
				+ view.getY() + " ty:"
				+ view.getTranslationY() + " gettop:"
				+ view.getTop());
	}

}
