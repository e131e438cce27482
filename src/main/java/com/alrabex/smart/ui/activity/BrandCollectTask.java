/*
 * Sends a collect request for a BrandDetailActivity as a BackgroundExecutor task. execute builds a
 * collectParam from the stored user id and the four strings kept at construction, calls
 * Ecommerce.collect, and hands the outcome back to the activity.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam.collectParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class BrandCollectTask extends BackgroundExecutor.Task
{

    final BrandDetailActivity activity;
    final String firstArg;
    final String secondArg;
    final String thirdArg;
    final String fourthArg;

    /**
     * The first three parameters go unchanged to BackgroundExecutor.Task. The last four are kept
     * for the request, in the same order they take in collectParam after the user id.
     */
    BrandCollectTask(BrandDetailActivity brandDetailActivity, String s1, int i, String s2,String fArg,String sArg,String tArg,String foArg)
    {
        super(s1, i, s2);
        activity = brandDetailActivity;
        firstArg=fArg;
        secondArg=sArg;
        thirdArg=tArg;
        fourthArg=foArg;
    }

    @Override
    public void execute()
    {
        try
        {
            // The value returned by collect goes to onCollectResult; an EcommerceException's
            // result goes to onCollectFailed, so nothing is thrown out of execute.
            activity.onCollectResult(Ecommerce.getInstance(activity).collect(new collectParam(SharedPreferencesUtil.getUserId(activity), firstArg,secondArg,thirdArg, fourthArg)));
        }
        catch (EcommerceException e)
        {
            activity.onCollectFailed(e.getResult());
        }
    }
}
