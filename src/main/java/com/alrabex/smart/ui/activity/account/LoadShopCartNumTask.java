package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.shopcart.IShopCartParam.getShopCartListParam;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class LoadShopCartNumTask extends BackgroundExecutor.Task {
    final PersonalCenterActivity activity;

	LoadShopCartNumTask(PersonalCenterActivity Personal_center, String id, int delay,
			String serial) {
		super(id, delay, serial);
        this.activity = Personal_center;
	}

	@Override
	public void execute() {
		try {
            // Uses the Ecommerce singleton, not activity.ecommerce, to fetch the cart count for
            // the stored user id. Errors go to showRequestResult.
            activity.showShopCartNum(Ecommerce.getInstance(activity).getShopGoodsNum(new
					getShopCartListParam(SharedPreferencesUtil.getUserId(activity))));
		} catch (EcommerceException e) {
            activity.showRequestResult(e.getResult());
		}
	}

}
