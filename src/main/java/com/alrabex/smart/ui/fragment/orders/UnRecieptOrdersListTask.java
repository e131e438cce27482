/*
 * Fetches the order list for UnRecieptOrdersFragment. Each run builds fresh parameters through
 * getSaveParams, which reads the current user id from SharedPreferencesUtil. The QueryResult goes
 * to onQueryResult, and an EcommerceException's Result goes to onResult.
 */
package com.alrabex.smart.ui.fragment.orders;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet.getOrderListParam;
import com.alrabex.smart.utils.BackgroundExecutor.Task;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class UnRecieptOrdersListTask extends Task {
    final UnRecieptOrdersFragment fragment;

    UnRecieptOrdersListTask(UnRecieptOrdersFragment fragment, String id, int type, String reason) {
        super(id, type, reason);
        this.fragment = fragment;

    }

    @Override
    public void execute() {
        try {
            fragment.onQueryResult(Ecommerce.getInstance(
                    fragment.getActivity()).getOrderList(getSaveParams()));
        } catch (EcommerceException e) {
            fragment.onResult(e.getResult());
        }
    }

    /**
     * Only the user id varies between calls. The other arguments are fixed literals and match
     * UnPayOrdersListTask's except the fourth, which is "3" here.
     */
    private getOrderListParam getSaveParams() {
        getOrderListParam param = new getOrderListParam("1", "100",
                SharedPreferencesUtil.getUserId(fragment.getActivity())
                , "3", "1");
        return param;
    }
}
