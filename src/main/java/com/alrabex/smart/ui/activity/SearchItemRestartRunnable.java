/*
 * Posted after a suggestion tap; reaches SearchActivity through the click listener and calls
 * searchRestart on the article fragment, then the commodity fragment.
 */
package com.alrabex.smart.ui.activity;

class SearchItemRestartRunnable implements Runnable {
    final SearchItemClickListener listener;
    SearchItemRestartRunnable(SearchItemClickListener searchItemClickListener) {
        this.listener = searchItemClickListener;
    }
    @Override
    public void run() {
        listener.activity.articleFragment.searchRestart();
        listener.activity.commodityFragment.searchRestart();
    }
}
