/*
 * Watches the phone field and acts only after each edit: it may slide the switch panel away and
 * may start a user lookup.
 */
package com.alrabex.smart.ui.activity.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.alrabex.smart.utils.ValidityUtils;

class LoginPhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Exactly 10 characters while formShown is set slides the switch panel out.
        if (s.length() == 10 && this.activity.formShown) {
            this.activity.animateSlide(this.activity.switchPanel, 300, false);
        }
        // The lookup runs for any non-empty text that ValidityUtils.checkPhone accepts, apart from
        // the slide check, so each accepted edit calls findUser again.
        if (s != null && !TextUtils.isEmpty(s.toString()) && ValidityUtils.checkPhone(s.toString())) {
            this.activity.findUser(s.toString());
        }
    }
}
