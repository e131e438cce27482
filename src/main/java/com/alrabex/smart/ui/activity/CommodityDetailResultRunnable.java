/*
 * Applies a loaded commodity detail to a CommodityDetailActivity, closing the loading dialog first
 * even when the result is null.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.entity.CommodityDetailEntityResult;
import com.alrabex.smart.views.LoadProgressDialog;

class CommodityDetailResultRunnable implements Runnable
{

    final CommodityDetailActivity activity;
    final CommodityDetailEntityResult result;

    CommodityDetailResultRunnable(CommodityDetailActivity commodityDetailActivity, CommodityDetailEntityResult detailEntityResult)
    {
        activity = commodityDetailActivity;
        result = detailEntityResult;
    }

    @Override
    public void run()
    {
        LoadProgressDialog.closeDialog();
        // With a non-null result, goodsSpec becomes the first entry of getGoodsItemDto, so that
        // list needs at least one item. fillData runs only after both fields are set.
        if (result != null)
        {
            activity.goodsDetail = result.getData();
            activity.goodsSpec = activity.goodsDetail.getGoodsItemDto().get(0);
            activity.fillData();
        }
    }
}
