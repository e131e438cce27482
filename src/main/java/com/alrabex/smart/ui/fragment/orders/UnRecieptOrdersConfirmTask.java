/*
 * Confirms one order line for UnRecieptOrdersFragment. It reads the shopping-order id at position
 * in the order's detail list, calls confirmShoppingOrder with that id and the user id stored in
 * SharedPreferencesUtil, and reports back to the fragment.
 */
package com.alrabex.smart.ui.fragment.orders;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet.confirmShoppingOrderParams;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.utils.BackgroundExecutor.Task;
import com.alrabex.smart.utils.SharedPreferencesUtil;

/**
 * Background task that confirms one shopping order for the stored user. Success goes to
 * onConfirmResult, and an EcommerceException to showConfirmResult.
 */
class UnRecieptOrdersConfirmTask extends Task {

	final UnRecieptOrdersFragment fragment;
	final OrderEntity order;
	final int position;

	UnRecieptOrdersConfirmTask(UnRecieptOrdersFragment fragment, String id, int type, String reason,
							   OrderEntity order, int position) {
		super(id, type, reason);
		this.fragment = fragment;
		this.order = order;
		this.position = position;
	}

	@Override
	public void execute() {
		try {
			// position must be a valid index into this order's detail list. If it is not, the
			// exception escapes, because only EcommerceException is caught.
			String shoppingOrderId = ((ShoppingOrderDetailEntity) order.getShoppingOrderDetailDto().get(position)).getShoppingOrderId();
			fragment.onConfirmResult(
					Ecommerce.getInstance(fragment.getActivity()).confirmShoppingOrder(
							new confirmShoppingOrderParams(shoppingOrderId, SharedPreferencesUtil.getUserId(fragment.getActivity()))));
		} catch (EcommerceException e) {
			fragment.showConfirmResult(e.getResult());
		}
	}

}
