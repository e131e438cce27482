/*
 * Shows SettingActivity's update dialog as optional; checkUpdate posts it through ui() for update
 * type 2.
 */
package com.alrabex.smart.ui.activity;

class OptionalUpdateRunnable implements Runnable{
    final SettingActivity activity;
    OptionalUpdateRunnable(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.updateDialog.setMustUpdate(false);
        activity.updateDialog.show();
    }
}
