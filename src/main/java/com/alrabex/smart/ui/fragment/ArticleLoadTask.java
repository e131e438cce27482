/*
 * Loads the combined article and product list for a GiftFragment as a background task. It sends
 * the query held in fragment.articleParam and passes either the query result or the failure result
 * back to the fragment.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.entity.ArticleAndProductEntity;
import com.alrabex.smart.utils.BackgroundExecutor.Task;

class ArticleLoadTask extends Task {

    final GiftFragment fragment;

    ArticleLoadTask(final GiftFragment _fragment, String id, int retry, String _payload){
        super(id, retry, _payload);
        fragment = _fragment;
    }

    @Override
    public void execute() {
        try {
            final QueryResult<ArticleAndProductEntity> result = Ecommerce
                    .getInstance(fragment.getActivity()).getArticleAndProduc(fragment.articleParam);
            fragment.onGiftListResult(result);
        } catch (EcommerceException e) {
            // On EcommerceException the exception's own Result goes to onGiftResult, so the
            // fragment receives a result either way.
            fragment.onGiftResult(e.getResult());
        }
    }
}
