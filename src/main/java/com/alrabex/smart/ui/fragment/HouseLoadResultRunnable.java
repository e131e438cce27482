/*
 * Applies a loaded QueryResult to HouseFragment's list after closing the progress dialog and
 * ending the refresh state.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.views.LoadProgressDialog;

class HouseLoadResultRunnable implements Runnable {
    final HouseFragment fragment;
    final QueryResult result;

    HouseLoadResultRunnable(HouseFragment fragment, QueryResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    public void run() {
        LoadProgressDialog.closeDialog();
        fragment.refreshLayout.setRefreshing(false);
        // A null or empty result changes nothing beyond the dialog and refresh state.
        if (result != null && result.getData().size() > 0) {
            // With 10 items per page, totalPages is totalNum divided by 10 rounded up: 30 gives 3,
            // 31 gives 4.
            if (result.getTotalNum() % 10 == 0) {
                fragment.totalPages = result.getTotalNum() / 10;
            } else {
                fragment.totalPages = (result.getTotalNum() / 10) + 1;
            }
            // The page count passed on is capped at 10, e.g. 4 stays 4 and 14 becomes 10.
            fragment.adapter.openLoadMore(Math.min(fragment.totalPages, 10), true);
            // When loading more, a list already holding totalNum or more items ends load-more
            // without adding; otherwise the page is appended. Outside load-more the page replaces
            // the list.
            if (fragment.loadingMore) {
                if (fragment.adapter.getData().size() >= result.getTotalNum()) {
                    fragment.adapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    fragment.adapter.notifyDataChangedAfterLoadMore(result.getData(), true);
                }
            } else {
                fragment.adapter.setNewData(result.getData());
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
