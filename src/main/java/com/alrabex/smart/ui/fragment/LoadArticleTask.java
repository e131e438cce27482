/*
 * Fetches the home article list using fragment.articleParam as it stands when execute runs, so
 * that field must be set before the task starts. Success goes to onArticleListResult, and an
 * EcommerceException passes its Result to onArticleResult.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.utils.BackgroundExecutor;

class LoadArticleTask extends BackgroundExecutor.Task {
  final HomeFragment fragment;

  LoadArticleTask(HomeFragment fragment, String s, int i, String s1) {
    super(s, i, s1);
    this.fragment = fragment;
  }

  @Override public void execute() {
    try {
      Ecommerce ecommerce = Ecommerce.getInstance(fragment.getActivity());
      QueryResult result = ecommerce.getArticleAndProduc(fragment.articleParam);
      fragment.onArticleListResult(result);
    } catch (EcommerceException e) {
      fragment.onArticleResult(e.getResult());
    }
  }
}
