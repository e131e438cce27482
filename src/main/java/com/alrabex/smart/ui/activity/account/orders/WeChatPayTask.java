package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.utils.BackgroundExecutor.Task;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class WeChatPayTask extends Task {
    final OrderSubmitSucessActivity activity;

    WeChatPayTask(OrderSubmitSucessActivity activity, String taskKey, int priority, String groupKey) {
        super(taskKey, priority, groupKey);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // Converts the amount string from yuan to fen, e.g. "12.50" gives 1250. The product
            // is rounded to the nearest fen. A non-numeric amount throws
            // NumberFormatException, which this catch does not handle.
            int payPrice = (int) Math.round(Double.valueOf(activity.paymentAmount) * 100); //分
            activity.launchWeChatPay(Ecommerce.getInstance(activity).startWeChatPay(new IOrderParamSet.startWeChatPayParams(SharedPreferencesUtil.getUserId(activity), String.valueOf(payPrice), activity.orderId, "1000")));
        } catch (EcommerceException e) {
            activity.handlePayResult(e.getResult());
        }
    }
}
