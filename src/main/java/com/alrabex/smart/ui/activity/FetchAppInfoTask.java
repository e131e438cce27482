/*
 * Background task that asks the Ecommerce API for version info about the given version code and
 * returns the outcome to SettingActivity. A result goes to onVersionInfoLoaded; an
 * EcommerceException's Result goes to onRequestFailed.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.entity.AppVersionInfoEntityResult;
import com.alrabex.smart.utils.BackgroundExecutor;

class FetchAppInfoTask extends BackgroundExecutor.Task {
    final SettingActivity activity;
    final String versionCode;
    FetchAppInfoTask(SettingActivity activity, String id, int cat, String message,String version) {
        super(id, cat, message);
        this.activity = activity;
        this.versionCode = version;
    }
    @Override
    public void execute() {
        try {
            AppVersionInfoEntityResult result = Ecommerce.getInstance(activity).getAppVersionInfo(new IEcommerceParam.AppVersionInfoParam(versionCode));
            activity.onVersionInfoLoaded(result);
        } catch (EcommerceException e) {
            // Both callbacks close the load dialog, so the dialog opened in
            // SettingActivity.onCreate is closed on success and on this failure alike.
            activity.onRequestFailed(e.getResult());
        }
    }
}
