/*
 * A Runnable that keeps a CommodityDetailActivity; its run does nothing with it.
 */
package com.alrabex.smart.ui.activity;

class CommodityEmptyRunnable implements Runnable
{

    final CommodityDetailActivity activity;

    CommodityEmptyRunnable(CommodityDetailActivity commodityDetailActivity)
    {
        activity = commodityDetailActivity;
    }

    @Override
    public void run()
    {
    }
}
