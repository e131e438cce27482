/*
 * Background task that fetches one brand's detail through the activity's ecommerce client, using
 * the activity's brandId. It passes the DetailResult to onDetailResult, or, on EcommerceException,
 * the exception's Result to onResultError.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.interner.DetailResult;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.utils.BackgroundExecutor;

class FetchBrandDetailTask extends BackgroundExecutor.Task {
    final BrandDetailActivity activity;
    FetchBrandDetailTask(BrandDetailActivity activity, String id, int cat, String message) {
        super(id, cat, message);
        this.activity = activity;
    }
    @Override
    public void execute() {
        try {
            // brandId is read when execute runs, not when the task is built, so a later change to
            // it before execution is what gets requested.
            DetailResult result = activity.ecommerce.getBrandDetail(new IUserParamSet.getBrandDetailParam(activity.brandId));
            activity.onDetailResult(result);
        } catch (EcommerceException e) {
            activity.onResultError(e.getResult());
        }
    }
}
