/*
 * Applies a GiftFragment list result: it closes the progress dialog, stops the refresh spinner
 * and, when the result has rows, derives the page count and then replaces or appends the adapter
 * data according to the fragment's isLoadingMore flag.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.views.LoadProgressDialog;

class ListUpdateRunnable implements Runnable {

    final GiftFragment fragment;
    final QueryResult result;

    ListUpdateRunnable(final GiftFragment _fragment, final QueryResult _result) {
        fragment = _fragment;
        result = _result;
    }

    @Override
    public void run() {
        //  隐藏进度条 刷新列表
        LoadProgressDialog.closeDialog();
        fragment.refreshLayout.setRefreshing(false);
        // A null result or empty data skips everything except hiding the dialog and the spinner.
        if (result != null && result.getData().size() > 0) {
            // Pages hold 10 rows: a total of 25 gives 25 / 10 + 1 = 3 pages and a total of 30
            // gives 3; load-more is then opened for at most 10 pages.
            if (result.getTotalNum() % 10 == 0) {
                fragment.maxPage = result.getTotalNum() / 10;
            } else {
                fragment.maxPage = result.getTotalNum() / 10 + 1;
            }
            //加装更多
            fragment.adapter.openLoadMore(Math.min(fragment.maxPage, 10), true);
            if (!fragment.isLoadingMore) {
                fragment.adapter.setNewData(result.getData());
            } else {
                // Once the adapter already holds totalNum or more rows, load-more is closed
                // instead of appending the new page.
                if (fragment.adapter.getData().size() >= result.getTotalNum()) {
                    fragment.adapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    fragment.adapter.notifyDataChangedAfterLoadMore(result.getData(),
                            true);
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }

    }
}
