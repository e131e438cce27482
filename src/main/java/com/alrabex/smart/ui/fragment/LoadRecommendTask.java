/*
 * Requests the home recommend list with an enptyParam and forwards the outcome to HomeFragment. On
 * success the QueryResult goes to onRecommendListResult. If an EcommerceException is thrown, the
 * Result it carries goes to onRecommendResult, and no other exception is caught.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.utils.BackgroundExecutor;

class LoadRecommendTask extends BackgroundExecutor.Task {
  final HomeFragment fragment;

  LoadRecommendTask(HomeFragment fragment, String s, int i, String s1) {
    super(s, i, s1);
    this.fragment = fragment;
  }

  @Override public void execute() {
    try {
      Ecommerce ecommerce = Ecommerce.getInstance(fragment.getActivity());
      IEcommerceParam.enptyParam param = new IEcommerceParam.enptyParam();
      QueryResult result = ecommerce.getHomeRecommendList(param);
      fragment.onRecommendListResult(result);
    } catch (EcommerceException e) {
      fragment.onRecommendResult(e.getResult());
    }
  }
}
