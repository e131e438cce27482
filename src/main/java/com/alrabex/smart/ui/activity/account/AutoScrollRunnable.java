/*
 * Scrolls the activity's recycler view down by 2 pixels, then posts the activity's
 * hideKeyboardRunnable on handler3 to run 40 ms later.
 */
package com.alrabex.smart.ui.activity.account;

/**
 * 自动滚动
 */
class AutoScrollRunnable implements Runnable {
    final LoginActivity activity;

	AutoScrollRunnable(LoginActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
        activity.recyclerView.scrollBy(0, 2);
        activity.handler3.postDelayed(activity.hideKeyboardRunnable,40);
	}

}
