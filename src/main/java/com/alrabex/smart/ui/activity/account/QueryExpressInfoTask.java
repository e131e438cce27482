/*
 * Background task that fetches express-tracking data for the activity's companyCode and orderId,
 * using the stored user id. The result goes to showExpressInfo, and an EcommerceException's Result
 * goes to handleQueryFailure.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.entity.QueryExpressInfoEntityResult;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class QueryExpressInfoTask extends BackgroundExecutor.Task {
    final QueryExpressInfoActivity activity;

    QueryExpressInfoTask(QueryExpressInfoActivity activity, String id, int what, String tag) {
        super(id, what, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // companyCode and orderId are read from the activity when the task runs, so they must
            // be set before the task executes.
            IOrderParamSet.queryExpressInfoParams queryExpressInfoParams = new IOrderParamSet.queryExpressInfoParams(activity.companyCode, activity.orderId, SharedPreferencesUtil.getUserId(activity));
            QueryExpressInfoEntityResult result = Ecommerce.getInstance(activity).queryExpressInfo(queryExpressInfoParams);
            activity.showExpressInfo(result);
        } catch (EcommerceException e) {
            activity.handleQueryFailure(e.getResult());
        }
    }
}
