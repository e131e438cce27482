/*
 * Records loginPanel's top position in the activity's topOffset once layout has run and getTop
 * holds a laid-out value, then unregisters itself so it records only once.
 */
package com.alrabex.smart.ui.activity.account;

import android.view.ViewTreeObserver;

/**
 * 记录顶部偏移值的布局事件
 */
class TopOffsetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginActivity activity;

	TopOffsetLayoutListener(LoginActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
        activity.topOffset = activity.loginPanel.getTop();
        activity.loginPanel.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
	}

}
