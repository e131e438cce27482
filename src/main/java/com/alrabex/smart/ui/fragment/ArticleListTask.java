/*
 * Runs the article search for an ArticleFragment as a BackgroundExecutor task, using the
 * fragment's activity and its queryParam.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.utils.BackgroundExecutor.Task;

class ArticleListTask extends Task {
    final ArticleFragment fragment;

    ArticleListTask(ArticleFragment articleFragment, String taskId, int delay, String serial) {
        super(taskId, delay, serial);
        this.fragment = articleFragment;
    }

    public void execute() {
        try {
            this.fragment.handleQueryResult(Ecommerce.getInstance(this.fragment.activity).getSearchArticleList(this.fragment.queryParam));
        } catch (EcommerceException e) {
            // A failed search still reaches the fragment: the exception's Result goes to
            // handleResult instead of handleQueryResult.
            this.fragment.handleResult(e.getResult());
        }
    }
}
