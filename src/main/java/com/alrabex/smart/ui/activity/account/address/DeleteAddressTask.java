/*
 * Deletes one address on a background task by sending the user id and the id of the address at
 * position in the activity's adapter. It then reports through onDeleteResult with that position,
 * or through onDeleteError.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

 class DeleteAddressTask extends BackgroundExecutor.Task {

    final AddressManagerActivity activity;
    final int position;

     DeleteAddressTask(AddressManagerActivity commentActivity, String id, int cat, String s, int position) {
        super(id, cat, s);
        this.activity = commentActivity;
        this.position = position;
    }

    @Override
    public void execute() {
        try {
            // The address is read from the adapter when the task runs, not when it was queued, so
            // the position must still match the row.
            activity.onDeleteResult(position,Ecommerce.getInstance(activity).deleteAddress(new IUserParamSet.deleteAddress(SharedPreferencesUtil.getUserId(activity), ((AddressEntity) activity.adapter.getData().get(position)).getAddressId())));
        } catch (final EcommerceException e) {
            activity.onDeleteError(e.getResult());
        }
    }
}
