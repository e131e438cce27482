/*
 * Background task that cancels the order shown in OrderDetailActivity. It reports the server
 * response to onUndoSuccess or, on EcommerceException, the failure result to onUndoFailed.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.entity.ShoppingOrderDetailEntity;
import com.alrabex.smart.utils.BackgroundExecutor.Task;
import com.alrabex.smart.utils.SharedPreferencesUtil;

/**
 * Background task that attempts to cancel an order.
 */
class UndoOrderTask extends Task {
    final OrderDetailActivity activity;

    UndoOrderTask(OrderDetailActivity activity, String taskKey, int priority, String groupKey) {
        super(taskKey, priority, groupKey);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // The shopping-order id comes from the first detail entry. An empty detail list makes
            // get(0) throw, an exception that is not an EcommerceException and so never reaches
            // onUndoFailed.
            ShoppingOrderDetailEntity detail = activity.order.getShoppingOrderDetailDto().get(0);
            String shopId = detail.getShoppingOrderId();
            // The order id is passed first and the user id from shared preferences second.
            activity.onUndoSuccess(Ecommerce.getInstance(activity).undoOrderById(new IOrderParamSet.undoShoppingOrderByIdParams(shopId, SharedPreferencesUtil.getUserId(activity))));
        } catch (EcommerceException e) {
            activity.onUndoFailed(e.getResult());
        }
    }
}
