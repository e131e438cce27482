/*
 * Saves a new address on a background task: it sends the form values that
 * AddressNewIncreasedActivity copied into its fields through Ecommerce.addAddress. It then calls
 * onSaveSuccess, or calls onAddError with the Result of a thrown EcommerceException.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

 class AddAddressTask extends BackgroundExecutor.Task {

    /**
     * bindContext fills realName, mobile, detailAddress and isDefault before queuing this task,
     * and execute reads them only when it runs.
     */
    final AddressNewIncreasedActivity activity;


     AddAddressTask(AddressNewIncreasedActivity commentActivity, String id, int cat, String s) {
        super(id, cat, s);
        this.activity = commentActivity;
    }

    @Override
    public void execute() {
        try {
            String userId = SharedPreferencesUtil.getUserId(activity);
            // isDefault is "1" or "0" from the checkbox.
            Result result =Ecommerce.getInstance(activity.mContext).addAddress(new IUserParamSet.addAdressParam(userId,activity.realName,activity.mobile,activity.province,activity.city,activity.area,activity.detailAddress,activity.isDefault));
            activity.onSaveSuccess(result);
        } catch (final EcommerceException e) {
            activity.onAddError(e.getResult());
        }
    }
}
