/*
 * Shows SettingActivity's update dialog marked as must-update; checkUpdate posts it through ui()
 * when the update type is 3.
 */
package com.alrabex.smart.ui.activity;

class MandatoryUpdateRunnable implements Runnable {
    final SettingActivity activity;
    MandatoryUpdateRunnable(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.updateDialog.setMustUpdate(true);
        activity.updateDialog.setMustUpdate(true);
        activity.updateDialog.show();
    }
}
