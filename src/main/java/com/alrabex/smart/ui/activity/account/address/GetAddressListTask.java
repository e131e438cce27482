/*
 * Fetches one page of addresses on a background task using the activity's addressParam. It hands
 * the QueryResult to onAddressListResult, or the exception's Result to onAddressListError.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.utils.BackgroundExecutor;

 class GetAddressListTask extends BackgroundExecutor.Task {

    final AddressManagerActivity activity;

     GetAddressListTask(AddressManagerActivity commentActivity, String id, int cat, String s) {
        super(id, cat, s);
        this.activity = commentActivity;
    }

    @Override
    public void execute() {
        try {
            // The page number comes from addressParam at run time, so onRefresh and
            // onLoadMoreRequested decide which page is fetched.
            QueryResult<AddressEntity> moreResult = Ecommerce.getInstance(activity).getAddressList(activity.addressParam);
            activity.onAddressListResult(moreResult);
        } catch (final EcommerceException e) {
            activity.onAddressListError(e.getResult());
        }
    }
}
