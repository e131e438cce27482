/*
 * When run, opens MainActivity's update dialog in forced mode, with mustUpdate set to true.
 */
package com.alrabex.smart.ui;

class ForcedUpdateTask implements Runnable {
    final MainActivity activity;

    ForcedUpdateTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateDialog.setMustUpdate(true);
        activity.updateDialog.show();
    }

}
