/*
 * Hands a recommend-list query result to the home fragment. The progress dialog and refresh
 * spinner are cleared on every run, even for a null result, and only a non-empty list replaces
 * fragment.recommendList before the adapter redraws.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.views.LoadProgressDialog;

class ApplyRecommendListRunnable implements Runnable {
  final HomeFragment fragment;
  final QueryResult result;

  ApplyRecommendListRunnable(HomeFragment fragment, QueryResult result) {
    this.fragment = fragment;
    this.result = result;
  }

  @Override public void run() {
    LoadProgressDialog.closeDialog();
    fragment.refreshLayout.setRefreshing(false);
    if (result == null) {
      return;
    }
    if (result.getData().size() > 0) {
      fragment.recommendList = result.getData();
      fragment.adapter.notifyDataSetChanged();
    }
  }
}
