/*
 * Sends a collect request for a CommodityDetailActivity as a BackgroundExecutor task. execute
 * builds a collectParam from the stored user id and the four strings kept at construction, then
 * calls Ecommerce.collect.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam.collectParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class CommodityCollectTask extends BackgroundExecutor.Task
{

    final CommodityDetailActivity activity;
    final String firstArg;
    final String secondArg;
    final String thirdArg;
    final String fourthArg;

    /**
     * The first three arguments go to BackgroundExecutor.Task. The last four are kept in order and
     * fill collectParam after the user id.
     */
    CommodityCollectTask(CommodityDetailActivity commodityDetailActivity, String s1, int i, String s2,String fArg,String sArg,String tArg,String foArg)
    {
        super(s1, i, s2);
        activity = commodityDetailActivity;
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
            // Success goes to handleCollectResult and an EcommerceException's Result to
            // handleCollectFailed, so that exception never escapes execute.
            activity.handleCollectResult(Ecommerce.getInstance(activity).collect(new collectParam(SharedPreferencesUtil.getUserId(activity), firstArg,secondArg,thirdArg, fourthArg)));
        }
        catch (EcommerceException e)
        {
            activity.handleCollectFailed(e.getResult());
        }
    }
}
