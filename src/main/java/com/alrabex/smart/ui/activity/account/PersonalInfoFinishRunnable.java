/*
 * Ends a successful personal-info request by closing the loading dialog and then finishing
 * PersonalInfoActivity.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.views.LoadProgressDialog;

class PersonalInfoFinishRunnable implements Runnable {
    final PersonalInfoActivity activity;

    PersonalInfoFinishRunnable(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        activity.finish();
    }
}
