/*
 * Sends one add-to-cart request for an item spec and quantity, using the user id stored in shared
 * preferences, and reports the outcome back to CommodityTopFragment. On success the returned
 * Result goes to onAddCartSuccess. An EcommerceException passes its Result to onAddCartFailure
 * instead.
 */
package com.alrabex.smart.ui.fragment.commodity;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.shopcart.IShopCartParam;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class AddShopCartTask extends BackgroundExecutor.Task{
final CommodityTopFragment fragment;
final String count;
	final String itemId;

	@Override
	public void execute() {
		try {
			fragment.onAddCartSuccess(Ecommerce.getInstance(
					fragment.getActivity()).addShopCart(
					new IShopCartParam.addShopCartParam(SharedPreferencesUtil
							.getUserId(fragment.getActivity()), itemId, count)));
		} catch (EcommerceException e) {
			// Only EcommerceException is caught, so any other exception leaves both callbacks
			// uncalled.
			fragment.onAddCartFailure(e.getResult());
		}

	}

	/**
	 * id, mode and group go straight to BackgroundExecutor.Task. count stays the string read from
	 * the quantity view.
	 */
	AddShopCartTask(CommodityTopFragment commodityTopFragment,final String id,
			final int mode, final String group ,  final String itemId, final String count) {
		super(id, mode, group);
		fragment = commodityTopFragment;
		this.itemId = itemId;
		this.count = count;
	}

}
