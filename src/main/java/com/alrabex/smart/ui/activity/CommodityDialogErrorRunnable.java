/*
 * Closes the loading dialog, then shows the stored Result's message through
 * CommodityDetailActivity.fail. The message comes from getMsg, called with the activity.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class CommodityDialogErrorRunnable implements Runnable
{

    final CommodityDetailActivity activity;
    final Result result;

    CommodityDialogErrorRunnable(CommodityDetailActivity commodityDetailActivity, Result result1)
    {
        activity = commodityDetailActivity;
        result = result1;
    }

    @Override
    public void run()
    {
        LoadProgressDialog.closeDialog();
        activity.fail(result.getMsg(activity));
    }
}
