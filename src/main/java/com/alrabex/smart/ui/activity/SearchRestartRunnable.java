/*
 * Posted by SearchActivity.onCreate for an EXTRA_TEXT query; restarts the search in both result
 * fragments.
 */
package com.alrabex.smart.ui.activity;

class SearchRestartRunnable implements Runnable {
    final SearchActivity activity;
    SearchRestartRunnable(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.articleFragment.searchRestart();
        activity.commodityFragment.searchRestart();
    }
}
