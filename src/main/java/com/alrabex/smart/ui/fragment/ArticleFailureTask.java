/*
 * When run, stops ArticleFragment's pull-to-refresh spinner and passes the failed Result's
 * message, resolved against the fragment's activity, to fragment.fail.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.interner.Result;

class ArticleFailureTask implements Runnable {
    final Result result;
    final ArticleFragment fragment;

    ArticleFailureTask(ArticleFragment f, Result result) {
        this.fragment = f;
        this.result = result;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
        fragment.fail(result.getMsg(fragment.activity));
    }
}
