/*
 * Update-dialog callbacks that drive MainActivity's updateProgressDialog: updateBefore sets the
 * download message and shows it, and updateAfter dismisses it.
 */
package com.alrabex.smart.ui;

import com.alrabex.smart.R;
import com.alrabex.smart.dialogs.UpdateDialog.UpdateCallBack;

class UpdateProgressListener implements UpdateCallBack {
    final MainActivity activity;

    UpdateProgressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateAfter() {
        activity.updateProgressDialog.dismiss();
    }

    @Override
    public void updateBefore(boolean mustUpdate) {
        // The dialog must already exist; checkUpdate creates it before registering this listener.
        activity.updateProgressDialog.setMessage(activity.getString(R.string.downlaod_update));
        activity.updateProgressDialog.show();

    }

}
