/*
 * Reacts to keyboard show and hide codes from the keyboard layout by animating the register panel,
 * gated on the activity's loginPanelOpen and loginPanelClosing flags. Both handled codes first log
 * all four panel flags.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.utils.LogUtils;
import com.alrabex.smart.views.KeyboardLayout.onKybdsChangeListener;

class LoginKeyboardListener implements onKybdsChangeListener {
    final LoginActivity activity;

    LoginKeyboardListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onKeyBoardStateChange(int keyBoardState) {
        switch (keyBoardState) {
            // Code -3 is handled as keyboard shown: it animates with true only while the login
            // panel is open and loginPanelClosing is false.
            case -3:
                LogUtils.e("LoginActivity", "keyboard show animOne:" + this.activity.loginPanelOpen + " animTwo:" + this.activity.loginPanelClosing + " animPsdFlag:" + this.activity.passwordPanelShown + " animVerifyFlag:" + this.activity.formShown);
                if (!this.activity.loginPanelClosing && this.activity.loginPanelOpen) {
                    this.activity.animatePlaceholder(this.activity.registerPanel, 300, true);
                    return;
                }
                return;
            // Code -2 is handled as keyboard hidden: it animates with false only while the panel
            // is open and loginPanelClosing is true, the opposite check from the show case.
            case -2:
                LogUtils.e("LoginActivity", "keyboard hide animOne:" + this.activity.loginPanelOpen + " animTwo:" + this.activity.loginPanelClosing + " animPsdFlag:" + this.activity.passwordPanelShown + " animVerifyFlag:" + this.activity.formShown);
                if (this.activity.loginPanelClosing && this.activity.loginPanelOpen) {
                    this.activity.animatePlaceholder(this.activity.registerPanel, 300, false);
                    return;
                }
                return;
            // Any other state code is ignored.
            default:
                return;
        }
    }
}
