/*
 * Runs a commodity search for a BrandDetailActivity, using the activity's shared ecommerce client
 * and its current commodityListParam, and passes the reply to onCommoditiesResult.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.utils.BackgroundExecutor;

class BrandSearchTask extends BackgroundExecutor.Task {
   final BrandDetailActivity activity;
    
    BrandSearchTask(BrandDetailActivity brandDetailActivity, String s, int i, String s1)
    {
        super(s, i, s1);
        activity = brandDetailActivity;
    }

    @Override
    public void execute()
    {
        try
        {
            activity.onCommoditiesResult(activity.ecommerce.getSearChCommodityList(activity.commodityListParam));
        }
        catch (EcommerceException ecommerceexception)
        {
            // A search error goes to onCollectFailed, the same handler that collect failures use.
            activity.onCollectFailed(ecommerceexception.getResult());
        }
    }
}
