/*
 * Background task that requests the province list for the address activity. The response goes to
 * onRegionDataResult, and an EcommerceException's Result goes to onProvincesError.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.utils.BackgroundExecutor;

class LoadProvinceListTask extends BackgroundExecutor.Task {
    final AddressNewIncreasedActivity activity;

    LoadProvinceListTask(AddressNewIncreasedActivity addressNewIncreasedActivity, String str, int i, String str2) {
        super(str, i, str2);
        this.activity = addressNewIncreasedActivity;
    }

    @Override
    public void execute() {
        try {
            // Only EcommerceException is caught here; other exceptions propagate.
            this.activity.onRegionDataResult(Ecommerce.getInstance(this.activity.mContext).getProvinceList(new IUserParamSet.getProvinceListParam()));
        } catch (EcommerceException e) {
            this.activity.onProvincesError(e.getResult());
        }
    }
}
