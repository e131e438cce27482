/*
 * Runs on the background executor to request the current user's order list from the Ecommerce API,
 * then hands the returned result to the fragment's showOrders or the failure result to its
 * showFailure.
 */
package com.alrabex.smart.ui.fragment.orders;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class FetchOrdersTask extends BackgroundExecutor.Task {
    final UnSendOrdersFragment fragment;

    FetchOrdersTask(UnSendOrdersFragment fragment, String id, int delay, String serial) {
        super(id, delay, serial);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        try {
            // Apart from the user id read from shared preferences, every request argument is a
            // fixed string, so each run asks for the same kind of list.
            fragment.showOrders(Ecommerce.getInstance(fragment.getActivity())
                    .getOrderList(new IOrderParamSet.getOrderListParam("1", "100", SharedPreferencesUtil.getUserId(fragment.getActivity()), "2", "1")));
            return;
        } catch (EcommerceException e) {
            fragment.showFailure(e.getResult());
        }
    }
}
