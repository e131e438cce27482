/*
 * Shows the stored Result's message on a CommodityDetailActivity through fail. The message is
 * resolved by getMsg against the activity, and the loading dialog is not closed.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.interner.Result;

class CommodityFailRunnable implements Runnable
{

    final CommodityDetailActivity activity;
    final Result result;

    CommodityFailRunnable(CommodityDetailActivity commodityDetailActivity, Result result1)
    {
        activity = commodityDetailActivity;
        result = result1;
    }

    @Override
    public void run()
    {
        activity.fail(result.getMsg(activity));
    }
}
