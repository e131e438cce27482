/*
 * Clears the loading dialog and refresh spinner after a request, and shows a failure message only
 * when a Result is present. A null Result just ends the loading state silently.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class ShowFailIfPresentRunnable implements Runnable {
  final HomeFragment fragment;
  final Result result;

  ShowFailIfPresentRunnable(HomeFragment fragment, Result result) {
    this.fragment = fragment;
    this.result = result;
  }

  @Override public void run() {
    LoadProgressDialog.closeDialog();
    fragment.refreshLayout.setRefreshing(false);
    if (result != null) {
      fragment.fail(result.getMsg(fragment.getActivity()));
    }
  }
}
