/*
 * Waits for the first layout change of the view it is attached to, detaches itself, and then calls
 * PersonalCenterActivity.bindContext on the account screen.
 */
package com.alrabex.smart.ui.activity.account;

import android.view.View;

/**
 * 布局完成后开始揭示动画，只执行一次
 */
class RevealLayoutChangeListener implements View.OnLayoutChangeListener {
    final PersonalCenterActivity activity;

    RevealLayoutChangeListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        // Detaching first keeps a relayout triggered inside bindContext from running it a second
        // time.
        v.removeOnLayoutChangeListener(this);
        activity.bindContext();
    }
}
