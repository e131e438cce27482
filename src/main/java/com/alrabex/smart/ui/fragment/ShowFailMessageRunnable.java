/*
 * Shows the given Result's message through fragment.fail and leaves the progress dialog and
 * refresh spinner as they are, unlike the other failure runnables.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.interner.Result;

class ShowFailMessageRunnable implements Runnable {
  final HomeFragment fragment;
  final Result result;

  ShowFailMessageRunnable(HomeFragment fragment, Result result) {
    this.fragment = fragment;
    this.result = result;
  }

  @Override public void run() {
    fragment.fail(result.getMsg(fragment.getActivity()));
  }
}
