/*
 * Fetches the order list for AllOrdersFragment using the fragment's own orderParam field, so
 * whatever the fragment stored there before execute() decides the query. The QueryResult goes to
 * onQueryResult, and an EcommerceException's Result goes to onResult.
 */
package com.alrabex.smart.ui.fragment.orders;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.utils.BackgroundExecutor.Task;

class AllOrdersListTask extends Task {
    final AllOrdersFragment fragment;

    AllOrdersListTask(AllOrdersFragment fragment, String id, int type, String reason) {
        super(id, type, reason);
        this.fragment = fragment;

    }

    @Override
    public void execute() {
        try {
            fragment.onQueryResult(Ecommerce.getInstance(
                    fragment.getActivity()).getOrderList(fragment.orderParam));
        } catch (EcommerceException e) {
            fragment.onResult(e.getResult());
        }
    }
}
