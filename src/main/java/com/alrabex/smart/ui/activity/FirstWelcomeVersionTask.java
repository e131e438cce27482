/*
 * Version check for FirstWelcomActivity: it requests version info for the given code and prepares
 * the main intent from the result, or from the failure's Result. It then signals handler2 with
 * message 0.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.entity.AppVersionInfoEntityResult;
import com.alrabex.smart.utils.BackgroundExecutor;

class FirstWelcomeVersionTask extends BackgroundExecutor.Task {
    final FirstWelcomActivity activity;
    final String versionCode;
    FirstWelcomeVersionTask(FirstWelcomActivity activity, String id, int cat, String message,String versionCode) {
        super(id, cat, message);
        this.activity = activity;
        this.versionCode = versionCode;
    }
    @Override
    public void execute() {
        try {
            AppVersionInfoEntityResult result = Ecommerce.getInstance(activity).getAppVersionInfo(new IEcommerceParam.AppVersionInfoParam(versionCode));
            activity.prepareMainIntentWithVersion(result);
        } catch (EcommerceException e) {
            activity.prepareMainIntent(e.getResult());
        }finally {
            // In finally, so the welcome screen gets its message whether the request succeeded,
            // failed with EcommerceException or threw anything else. The prepare call has already
            // returned by then.
            activity.handler2.sendEmptyMessage(0);
        }
    }
}
