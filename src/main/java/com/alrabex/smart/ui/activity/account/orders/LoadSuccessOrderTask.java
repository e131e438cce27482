/*
 * Background task that loads one order's details for the order-success screen. It passes the
 * response to showOrderDetail or, on EcommerceException, the failure result to handleResult.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.utils.BackgroundExecutor.Task;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class LoadSuccessOrderTask extends Task {
    final OrderSubmitSucessActivity activity;
    /**
     * The order id is fixed at construction instead of being read from the activity when the task
     * runs.
     */
    final String orderId;

    LoadSuccessOrderTask(OrderSubmitSucessActivity activity, String taskKey, int priority, String groupKey, String orderId) {
        super(taskKey, priority, groupKey);
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void execute() {
        try {
            activity.showOrderDetail(Ecommerce.getInstance(activity).getOrderDetails(new IOrderParamSet.getOrderDetailsParam(SharedPreferencesUtil.getUserId(activity), orderId)));
        } catch (EcommerceException e) {
            activity.handleResult(e.getResult());
        }
    }
}
