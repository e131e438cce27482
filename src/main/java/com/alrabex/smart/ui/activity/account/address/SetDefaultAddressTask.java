/*
 * Marks one address as default on a background task by sending every field of the captured entity
 * with the default flag "1". It then reports through onSetDefaultResult or onSetDefaultError.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.entity.AddressEntity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

 class SetDefaultAddressTask extends BackgroundExecutor.Task {

    final AddressManagerActivity activity;
     final int position;
     /**
      * The entity reference is taken when the task is queued, so no adapter position is looked up
      * at run time.
      */
     final AddressEntity address;

     SetDefaultAddressTask(AddressManagerActivity commentActivity, String id, int cat, String s, int position,AddressEntity address) {
         super(id, cat, s);
         this.activity = commentActivity;
         this.position=position;
         this.address=address;
     }

    @Override
    public void execute() {
        try {
            // The last two arguments are the constants "1" and "000000"; the rest are the entity's
            // stored values, resent unchanged.
            activity.onSetDefaultResult(position,Ecommerce.getInstance(activity).setDefaultAddress(new IUserParamSet.setDefaultddress(SharedPreferencesUtil.getUserId(activity),address.getAddressId(),address.getRealName(),address.getMobile(),address.getProvince(),address.getCity(),address.getArea(),address.getDetailAddress(),"1","000000")));
        } catch (final EcommerceException e) {
            activity.onSetDefaultError(e.getResult());
        }
    }
}
