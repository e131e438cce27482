/*
 * Touch listener for the login panel. On finger release it decides whether the panel slides fully
 * out or snaps back, then hands every event to the activity's gesture detector. It returns false,
 * so the touch is never consumed here.
 */
package com.alrabex.smart.ui.activity.account;

import android.view.MotionEvent;
import android.view.View;

class LoginTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    LoginTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Action 1 is ACTION_UP; all other actions only reach the gesture detector.
            case 1:
                // Example: with panelHeight 800 the threshold is 200, so a translation of 250
                // animates to 800 and one of 150 animates back to 0.
                int ty = (int) this.activity.loginPanel.getTranslationY();
                if (this.activity.loginPanelOpen) {
                    // past a quarter of the panel height it slides out, otherwise it snaps back
                    if (ty >= this.activity.panelHeight / 4) {
                        this.activity.animateTranslationY(this.activity.loginPanel, ty, this.activity.panelHeight, 300, false, false);
                        break;
                    } else {
                        this.activity.animateTranslationY(this.activity.loginPanel, ty, 0, 300, false, true);
                        break;
                    }
                }
                break;
        }
        this.activity.gestureDetector.onTouchEvent(event);
        return false;
    }
}
