/*
 * Reports a failed request to a GiftFragment by passing the result's message, resolved against the
 * fragment's activity, to fragment.fail.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.interner.Result;

class FailRunnable implements Runnable {

    final GiftFragment fragment;
    final Result result;

    FailRunnable(final GiftFragment _fragment, final Result _result) {
        fragment = _fragment;
        result = _result;
    }

    @Override
    public void run() {
        fragment.fail(result.getMsg(fragment.getActivity()));
    }

}
