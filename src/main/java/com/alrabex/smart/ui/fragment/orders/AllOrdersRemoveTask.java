/*
 * Removes one order line for AllOrdersFragment. execute() takes the shopping-order id from the
 * detail entry at position, sends removeShoppingOrderById with the user id read from
 * SharedPreferencesUtil at that moment, and returns the result to the fragment. Fragment, order
 * and position are fixed when the task is built.
 */
package com.alrabex.smart.ui.fragment.orders;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet.removeShoppingOrderByIdParams;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.utils.BackgroundExecutor.Task;
import com.alrabex.smart.utils.SharedPreferencesUtil;

/**
 * Background task that removes one shopping order for the stored user. The server result goes to
 * onRemoveResult, and an EcommerceException goes to showRemoveResult.
 */
class AllOrdersRemoveTask extends Task {

	final AllOrdersFragment fragment;
	final OrderEntity order;
	final int position;

	AllOrdersRemoveTask(AllOrdersFragment fragment, String id, int type, String reason,
						OrderEntity order, int position) {
		super(id, type, reason);
		this.fragment = fragment;
		this.order = order;
		this.position = position;
	}

	@Override
	public void execute() {
		try {
			// The cast assumes every detail entry is a ShoppingOrderDetailEntity. A
			// ClassCastException or an out-of-range position is not caught here.
			String shoppingOrderId = ((ShoppingOrderDetailEntity) order.getShoppingOrderDetailDto().get(position)).getShoppingOrderId();
			fragment.onRemoveResult(
					Ecommerce.getInstance(fragment.getActivity()).removeShoppingOrderById(
							new removeShoppingOrderByIdParams(shoppingOrderId, SharedPreferencesUtil.getUserId(fragment.getActivity()))));
		} catch (EcommerceException e) {
			fragment.showRemoveResult(e.getResult());
		}
	}
}
