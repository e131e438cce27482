/*
 * Tracks whether a LoginActivity animation is running: the activity's animationEnded flag becomes
 * false when an animator starts and true when it ends.
 */
package com.alrabex.smart.ui.activity.account;

import android.animation.Animator;

/**
 * 标识动画完成未完成的状态
 */
class AnimatorStateListener implements Animator.AnimatorListener {
    final LoginActivity activity;

	AnimatorStateListener(LoginActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
        activity.animationEnded = false;
	}
	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
        activity.animationEnded = true;

	}

	/**
	 * Cancel leaves the flag alone, but a cancelled animator still gets onAnimationEnd afterwards,
	 * which sets it true.
	 */
	@Override
	public void onAnimationCancel(Animator animation) {
	}

}
