/*
 * Applies a loaded page of articles to the home adapter after clearing the dialog and spinner. A
 * first load replaces the adapter's data, while a load-more either appends the page or ends
 * paging.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.views.LoadProgressDialog;

class ShowArticleListRunnable implements Runnable {
  final HomeFragment fragment;
  final QueryResult result;

  ShowArticleListRunnable(HomeFragment fragment, QueryResult result) {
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
      // number of pages of 10 items, rounded up
      if (result.getTotalNum() % 10 == 0) {
        fragment.maxPage = result.getTotalNum() / 10;
      } else {
        fragment.maxPage = result.getTotalNum() / 10 + 1;
      }
      // Load-more is opened with the page count capped at 10. For example, 25 items give 25 / 10 +
      // 1 = 3 pages, 30 items give exactly 3, and 120 items give 12, capped to 10.
      fragment.adapter.openLoadMore(Math.min(fragment.maxPage, 10), true);
      if (!fragment.isLoadingMore) {
        fragment.adapter.setNewData(result.getData());
      } else {
        // Once the adapter already holds at least totalNum items, the new page is not added and
        // false is passed as the next-load flag.
        if (fragment.adapter.getData().size() >= result.getTotalNum()) {
          fragment.adapter.notifyDataChangedAfterLoadMore(false);
        } else {
          fragment.adapter.notifyDataChangedAfterLoadMore(result.getData(), true);
        }
      }
      fragment.adapter.notifyDataSetChanged();
    }
  }
}
