/*
 * When run, opens MainActivity's update dialog in optional mode, with mustUpdate set to false.
 */
package com.alrabex.smart.ui;

class OptionalUpdateTask implements Runnable {
    final MainActivity activity;

    OptionalUpdateTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateDialog.setMustUpdate(false);
        activity.updateDialog.show();
    }

}
