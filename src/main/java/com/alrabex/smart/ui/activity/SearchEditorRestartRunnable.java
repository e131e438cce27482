/*
 * Reaches SearchActivity through the editor listener and restarts the search in the article
 * fragment, then in the commodity fragment; initTabs must already have set both.
 */
package com.alrabex.smart.ui.activity;

class SearchEditorRestartRunnable implements Runnable {
    final SearchEditorActionListener editorListener;
    SearchEditorRestartRunnable(SearchEditorActionListener searchEditorActionListener) {
        this.editorListener = searchEditorActionListener;
    }
    @Override
    public void run() {
        editorListener.activity.articleFragment.searchRestart();
        editorListener.activity.commodityFragment.searchRestart();
    }
}
