/*
 * Background task that fetches the details of the order held by OrderDetailActivity. It reports
 * back through onDetailLoaded on success, or onDetailFailed with the exception's result on an
 * EcommerceException.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.utils.BackgroundExecutor.Task;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class LoadOrderDetailTask extends Task {
    final OrderDetailActivity activity;

    LoadOrderDetailTask(OrderDetailActivity activity, String taskKey, int priority, String groupKey) {
        super(taskKey, priority, groupKey);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // activity.order must already be set when the task runs, because its id is read here
            // at execution time.
            activity.onDetailLoaded(Ecommerce.getInstance(activity).getOrderDetails(new IOrderParamSet.getOrderDetailsParam(SharedPreferencesUtil.getUserId(activity), activity.order.getId())));
        } catch (EcommerceException e) {
            activity.onDetailFailed(e.getResult());
        }
    }
}
