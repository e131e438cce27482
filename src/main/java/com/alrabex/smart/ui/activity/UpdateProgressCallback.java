/*
 * Links UpdateDialog's download callbacks to SettingActivity's ProgressDialog. updateBefore sets
 * the download message and shows it whatever the background flag, and updateAfter dismisses it;
 * both need checkUpdate to have created progressDialog.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.R;
import com.alrabex.smart.dialogs.UpdateDialog;

class UpdateProgressCallback implements UpdateDialog.UpdateCallBack {
    final SettingActivity activity;
    UpdateProgressCallback(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void updateAfter() {
        activity.progressDialog.dismiss();
    }
    @Override
    public void updateBefore(boolean isBackgrond) {
        activity.progressDialog.setMessage(activity.getString(R.string.alert_download));
        activity.progressDialog.show();
    }
}
