/*
 * Calls back into CommodityDetailActivity.success with the result's message, resolved with the
 * activity as context, on whichever thread or handler this runnable is posted to.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.interner.Result;

class CommodityCollectSuccessRunnable implements Runnable
{

	final CommodityDetailActivity activity;
	final Result result;

	CommodityCollectSuccessRunnable(CommodityDetailActivity commodityDetailActivity, Result result1)
	{
		activity = commodityDetailActivity;
		result = result1;
	}

	@Override
	public void run()
	{
		activity.success(result.getMsg(activity));
	}
}
