/*
 * Turns vertical drags on the login screen into movement of the login panel. Every scroll first
 * hides the soft keyboard, and the panel then moves only while both isAnimating and allowBack are
 * true. A drag up past the top pins the panel at 0 with an opaque background and hidden phone
 * fields. A drag down past maxTranslationY pins it fully open and clears isAnimating, and anything
 * in between follows the finger. The other gesture callbacks do nothing and return false.
 */
package com.alrabex.smart.ui.activity.account;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.alrabex.smart.utils.LogUtils;

class LoginGestureListener extends Object implements GestureDetector.OnGestureListener {
    LoginGestureListener(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    final LoginActivity activity;

    public boolean onDown(MotionEvent e) {
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        LogUtils.e("LoginActivity", "=====================");
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.phoneInput.getWindowToken(), 0);
        LogUtils.e("LoginActivity", "animOne:" + activity.isAnimating + " isAllowBack:" + activity.allowBack);
        // Equivalent to requiring isAnimating && allowBack; any other combination returns false
        // before the panel moves.
        if (!activity.isAnimating || (activity.allowBack != true && activity.isAnimating == true)) {
            return false;
        }
        LogUtils.e("LoginActivity", "distanceX:" + distanceX + " distanceY:" + distanceY);
        // y2 - y1 is the drag since the gesture began and is negative upward; distanceY is only
        // the last step and is positive when the finger moves up.
        int y1 = (int) e1.getY();
        int y2 = (int) e2.getY();
        LogUtils.e("LoginActivity", " y1:" + y1 + " y2:" + y2 +
                " distance:" + (y2 - y1) + " getY:" + activity.loginPanel.getY());
        if (activity.loginPanel.getY() <= 0 && (y2 - y1) < 0) {
            LogUtils.d("LoginActivity", "1");
            activity.loginPanel.setTranslationY(0);
            activity.loginPanel.setY(0);
            int alpha = (int) 0xff;
            int color = Color.argb(alpha, 0xff, 0xff, 0xff);
            activity.rootLayout.setBackgroundColor(color);
            activity.phoneFieldsPanel.setAlpha(0);
            activity.agreementLink.setAlpha(0);
            activity.registerLink.setAlpha(0);
            // Returning true consumes the event once the panel is pinned at the top.
            return true;
        } else if (activity.loginPanel.getY() >= activity.maxTranslationY
                && (y2 - y1) > 0) {
            LogUtils.d("LoginActivity", "2");
            activity.loginPanel.setTranslationY(0);
            activity.loginPanel.setY(activity.maxTranslationY);
            int alpha = (int) 0;
            int color = Color.argb(alpha, 0xff, 0xff, 0xff);
            activity.rootLayout.setBackgroundColor(color);
            activity.phoneFieldsPanel.setAlpha(1);
            activity.agreementLink.setAlpha(1);
            activity.registerLink.setAlpha(1);
            // Clearing isAnimating makes later scrolls return at the guard, so the panel stays
            // open.
            activity.isAnimating = false;
            return false;
        } else {
            LogUtils.d("LoginActivity", "3");
            activity.loginPanel.setTranslationY(y2 - y1);
            LogUtils.e("LoginActivity", " " + activity.loginPanel.getTranslationY());
            // Example: the gesture starts at y 400, the finger is now at 520 and the last step had
            // distanceY -10, so the translation becomes 120 and is animated to 130.
            activity.animateTranslationY(activity.loginPanel,
                    (int) activity.loginPanel.getTranslationY(),
                    (int) (activity.loginPanel.getTranslationY() - distanceY), 1, true, false);
            return false;
        }
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
