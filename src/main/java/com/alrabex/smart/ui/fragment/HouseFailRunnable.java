/*
 * Runnable that reports a failure in HouseFragment by passing the Result's message, resolved with
 * the fragment's activity, to fail.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.interner.Result;

class HouseFailRunnable implements Runnable {
    final HouseFragment fragment;
    final Result result;

    HouseFailRunnable(HouseFragment fragment, Result result) {
        this.fragment = fragment;
        this.result = result;
    }

    public void run() {
        this.fragment.fail(this.result.getMsg(this.fragment.getActivity()));
    }
}
