/*
 * Loads a commodity's details for a CommodityDetailActivity. execute reads activity.goodsId when
 * it runs, not when the task is built, and requests getCommodityDetail with that id and the stored
 * user id.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam.CommodityDetailParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class CommodityDetailLoadTask extends BackgroundExecutor.Task
{

    final CommodityDetailActivity activity;

    CommodityDetailLoadTask(CommodityDetailActivity commodityDetailActivity, String s, int i, String s1)
    {
        super(s, i, s1);
        activity = commodityDetailActivity;
    }

    @Override
    public void execute()
    {
        try
        {
            activity.handleDetailResult(Ecommerce.getInstance(activity).getCommodityDetail(new CommodityDetailParam(SharedPreferencesUtil.getUserId(activity), activity.goodsId)));
        }
        catch (EcommerceException ecommerceexception)
        {
            // Failure goes to handleResult with the exception's Result; a reply goes to
            // handleDetailResult.
            activity.handleResult(ecommerceexception.getResult());
        }
    }
}
