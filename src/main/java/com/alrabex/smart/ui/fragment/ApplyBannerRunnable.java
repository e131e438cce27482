/*
 * Applies a banner query result to the home fragment. The progress dialog and refresh spinner are
 * cleared first, even for a null result, and only a non-empty result replaces
 * fragment.bannerResult before the list redraws.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.views.LoadProgressDialog;

class ApplyBannerRunnable implements Runnable {
  final HomeFragment fragment;
  final QueryResult result;

  ApplyBannerRunnable(HomeFragment fragment, QueryResult result) {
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
      fragment.bannerResult = result;
      fragment.adapter.notifyDataSetChanged();
    }
  }
}
