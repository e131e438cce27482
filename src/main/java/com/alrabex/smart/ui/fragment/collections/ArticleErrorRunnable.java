/*
 * Handles a failed article request. It stops the pull-to-refresh spinner and passes the result's
 * message, resolved with the fragment's activity, to fragment.fail.
 */
package com.alrabex.smart.ui.fragment.collections;

import com.alrabex.smart.api.interner.Result;

class ArticleErrorRunnable implements Runnable {
    final Result result;
    final MyCollectionsArticleFragment fragment;

    ArticleErrorRunnable(MyCollectionsArticleFragment fragment,Result result){
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
        fragment.fail(result.getMsg(fragment.activity));
    }
}
