/*
 * Cancels one order line for AllOrdersFragment. It reads the shopping-order id at position in the
 * order's detail list, then calls undoOrderById with undoShoppingOrderByIdParams built from that
 * id and the stored user id. The fragment receives the outcome through its own handlers.
 */
package com.alrabex.smart.ui.fragment.orders;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet.undoShoppingOrderByIdParams;
import com.alrabex.smart.entity.OrderEntity;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.utils.BackgroundExecutor.Task;
import com.alrabex.smart.utils.SharedPreferencesUtil;

/**
 * Background task that cancels one shopping order for the stored user. Success goes to
 * onUndoResult, and an EcommerceException to showCancelResult.
 */
class AllOrdersUndoTask extends Task {

	final AllOrdersFragment fragment;
	final OrderEntity order;
	final int position;

	AllOrdersUndoTask(AllOrdersFragment fragment, String id, int type, String reason, OrderEntity order, int position) {
		super(id, type, reason);
		this.fragment = fragment;
		this.order = order;
		this.position = position;
	}

	@Override
	public void execute() {
		try {
			// position indexes the detail list of this one order. An out-of-range value throws
			// before any request is sent.
			String shoppingOrderId = ((ShoppingOrderDetailEntity) order.getShoppingOrderDetailDto().get(position)).getShoppingOrderId();
			fragment.onUndoResult(Ecommerce.getInstance(fragment.getActivity()).undoOrderById(
					new undoShoppingOrderByIdParams(shoppingOrderId, SharedPreferencesUtil.getUserId(fragment.getActivity()))));
		} catch (EcommerceException e) {
			// The failure handler is showCancelResult, while success uses onUndoResult; both
			// belong to this one request.
			fragment.showCancelResult(e.getResult());
		}
	}
}
