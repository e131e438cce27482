/*
 * Runnable that keeps a HouseFragment reference but does nothing when run.
 */
package com.alrabex.smart.ui.fragment;

class HouseEmptyRunnable implements Runnable {
    final HouseFragment houseFragment;

    HouseEmptyRunnable(HouseFragment houseFragment) {
        this.houseFragment = houseFragment;
    }

    public void run() {
    }
}
