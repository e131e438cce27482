/*
 * Fetches the order list for UnPayOrdersFragment. Each run builds fresh parameters through
 * getSaveParams, which reads the user id from SharedPreferencesUtil at that moment. The
 * QueryResult goes to onQueryResult, and an EcommerceException's Result goes to onResult.
 */
package com.alrabex.smart.ui.fragment.orders;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet.getOrderListParam;
import com.alrabex.smart.utils.BackgroundExecutor.Task;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class UnPayOrdersListTask extends Task {
    final UnPayOrdersFragment fragment;

    UnPayOrdersListTask(UnPayOrdersFragment fragment, String id, int type, String reason) {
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
     * All arguments except the user id are fixed string literals. This builder differs from
     * UnRecieptOrdersListTask's only in the fourth argument, "1" here against "3" there.
     */
    private getOrderListParam getSaveParams() {
        getOrderListParam param = new getOrderListParam("1", "100",
                SharedPreferencesUtil.getUserId(fragment.getActivity())
                , "1", "1");
        return param;
    }
}
