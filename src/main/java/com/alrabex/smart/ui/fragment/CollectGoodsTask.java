/*
 * Sends one collect or uncollect request for a goods item, built from the stored user id plus the
 * type, action, goods id and extra given at construction. A returned Result goes to
 * fragment.onRefreshDone. If an EcommerceException is thrown, its Result goes to
 * fragment.onRequestResult instead, so the fragment hears back on both paths.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class CollectGoodsTask extends BackgroundExecutor.Task {
  final HomeFragment fragment;
  final String type;
  final String action;
  final String goodsId;
  final String extra;

  CollectGoodsTask(HomeFragment fragment, String s, int i, String s1,
      String type, String action, String goodsId, String extra) {
    super(s, i, s1);
    this.fragment = fragment;
    this.type = type;
    this.action = action;
    this.goodsId = goodsId;
    this.extra = extra;
  }

  @Override public void execute() {
    try {
      Ecommerce ecommerce = Ecommerce.getInstance(fragment.getActivity());
      IEcommerceParam.collectParam param =
          new IEcommerceParam.collectParam(SharedPreferencesUtil.getUserId(fragment.getActivity()),
              type, action, goodsId, extra);
      Result result = ecommerce.collect(param);
      fragment.onRefreshDone(result);
    } catch (EcommerceException e) {
      fragment.onRequestResult(e.getResult());
    }
  }
}
