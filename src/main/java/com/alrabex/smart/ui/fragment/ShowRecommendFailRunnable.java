/*
 * After a failed recommend-list request, closes the progress dialog, stops the refresh spinner and
 * passes the Result's message to fragment.fail.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class ShowRecommendFailRunnable implements Runnable {
  final HomeFragment fragment;
  final Result result;

  ShowRecommendFailRunnable(HomeFragment fragment, Result result) {
    this.fragment = fragment;
    this.result = result;
  }

  @Override public void run() {
    LoadProgressDialog.closeDialog();
    fragment.refreshLayout.setRefreshing(false);
    fragment.fail(result.getMsg(fragment.getActivity()));
  }
}
