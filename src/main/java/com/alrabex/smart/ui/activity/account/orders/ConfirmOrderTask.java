/*
 * Background task that confirms the order held by OrderDetailActivity. It reads the shopping-order
 * id from the first detail entry of activity.order and sends it, with the stored user id, through
 * the Ecommerce API. The response goes to onConfirmSuccess, and a failure's Result goes to
 * onConfirmFailed.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet.confirmShoppingOrderParams;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.utils.BackgroundExecutor.Task;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class ConfirmOrderTask extends Task {

    private final OrderDetailActivity activity;

    ConfirmOrderTask(OrderDetailActivity activity, String id, int priority, String description) {
        super(id, priority, description);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // Only the first detail entry is read, so activity.order must already be set, as
            // OrderDetailRunnable does, and must hold at least one entry.
            String orderId= ((ShoppingOrderDetailEntity) activity.order.getShoppingOrderDetailDto().get(0)).getShoppingOrderId();
            activity.onConfirmSuccess(Ecommerce.getInstance(activity).confirmShoppingOrder(new confirmShoppingOrderParams(orderId, SharedPreferencesUtil.getUserId(activity))));
        } catch (EcommerceException e) {
            activity.onConfirmFailed(e.getResult());
        }
    }
}
