/*
 * Background task that sends the address form held on the activity to the modify-address API. It
 * reports the response to onUpdateSuccess, or an EcommerceException's Result to onUpdateError.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class SaveAddressTask extends BackgroundExecutor.Task {
    final AddressNewIncreasedActivity activity;

    SaveAddressTask(AddressNewIncreasedActivity addressNewIncreasedActivity, String str, int i, String str2) {
        super(str, i, str2);
        this.activity = addressNewIncreasedActivity;
    }

    @Override
    public void execute() {
        try {
            // Every value is read from the activity when execute runs, so the form fields must be
            // set before the task is queued; the user id comes from SharedPreferencesUtil.
            this.activity.onUpdateSuccess(Ecommerce.getInstance(this.activity.mContext).modifyAddress(new IUserParamSet.modifyAddressParam(SharedPreferencesUtil.getUserId(this.activity), this.activity.addressId, this.activity.realName, this.activity.mobile, this.activity.province, this.activity.city, this.activity.area, this.activity.detailAddress, this.activity.isDefault)));
        } catch (EcommerceException e) {
            this.activity.onUpdateError(e.getResult());
        }
    }
}
