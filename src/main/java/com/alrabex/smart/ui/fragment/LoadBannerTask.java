/*
 * Requests the home banner list with an empty parameter object and reports back to the fragment. A
 * QueryResult goes to onBannerListResult. When the call throws EcommerceException, that
 * exception's Result goes to onBannerResult; no other exception type is caught here.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.utils.BackgroundExecutor;

class LoadBannerTask extends BackgroundExecutor.Task {
  final HomeFragment fragment;

  LoadBannerTask(HomeFragment fragment, String s, int i, String s1) {
    super(s, i, s1);
    this.fragment = fragment;
  }

  @Override public void execute() {
    try {
      Ecommerce ecommerce = Ecommerce.getInstance(fragment.getActivity());
      IEcommerceParam.enptyParam param = new IEcommerceParam.enptyParam();
      QueryResult result = ecommerce.getHomeBannerList(param);
      fragment.onBannerListResult(result);
    } catch (EcommerceException e) {
      fragment.onBannerResult(e.getResult());
    }
  }
}
