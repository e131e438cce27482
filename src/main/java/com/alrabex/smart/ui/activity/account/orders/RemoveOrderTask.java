/*
 * Background task that removes the order held by OrderDetailActivity. It takes the shopping-order
 * id from the first detail entry of activity.order and sends it, with the stored user id, to
 * removeShoppingOrderById. The response goes to onRemoveSuccess, and a failure's Result goes to
 * onRemoveFailed.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet.removeShoppingOrderByIdParams;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.utils.BackgroundExecutor.Task;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class RemoveOrderTask extends Task {
    private final OrderDetailActivity activity;

    RemoveOrderTask(OrderDetailActivity activity, String id, int priority, String description) {
        super(id, priority, description);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // activity.order must be loaded and must hold at least one detail entry, since only
            // the first entry's id is used.
            String orderId = ((ShoppingOrderDetailEntity) activity.order.getShoppingOrderDetailDto().get(0)).getShoppingOrderId();
            activity.onRemoveSuccess(Ecommerce.getInstance(activity).removeShoppingOrderById(new removeShoppingOrderByIdParams(orderId, SharedPreferencesUtil.getUserId(activity))));
        } catch (EcommerceException e) {
            activity.onRemoveFailed(e.getResult());
        }
    }
}
