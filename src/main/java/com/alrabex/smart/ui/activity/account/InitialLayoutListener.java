/*
 * After the recycler view's first layout pass, posts hideKeyboardRunnable on handler3 with a 200
 * ms delay.
 */
package com.alrabex.smart.ui.activity.account;

import android.view.ViewTreeObserver;

/**
 * 首次布局完成后延迟投递任务并移除监听
 */
class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginActivity activity;

	InitialLayoutListener(LoginActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
        activity.handler3.postDelayed(activity.hideKeyboardRunnable, 200);
        // Removed straight away so that later layout passes do not post the runnable again.
        activity.recyclerView.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
	}

}
