/*
 * Fetches the number of goods in the user's cart for a CommodityDetailActivity as a
 * BackgroundExecutor task. The getShopCartListParam is built from the stored user id alone.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.shopcart.IShopCartParam.getShopCartListParam;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class CommodityShopCartNumTask extends BackgroundExecutor.Task {

	final CommodityDetailActivity activity;

	CommodityShopCartNumTask(CommodityDetailActivity commodityDetailActivity, String s, int i, String s1) {
		super(s, i, s1);
		activity = commodityDetailActivity;
	}

	@Override
	public void execute() {
		try {
			activity.handleShopCartNum(
					Ecommerce.getInstance(activity).getShopGoodsNum(
							new getShopCartListParam(SharedPreferencesUtil.getUserId(activity))));
		} catch (EcommerceException e) {
			// An EcommerceException goes to handleCartResult as its Result, while a reply goes to
			// handleShopCartNum.
			activity.handleCartResult(e.getResult());
		}
	}
}
