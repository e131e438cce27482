/*
 * A Runnable holding a GiftFragment whose run method does nothing.
 */
package com.alrabex.smart.ui.fragment;

class GiftNoOpTask implements Runnable {
    final GiftFragment fragment;

    GiftNoOpTask(GiftFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {

    }
}
