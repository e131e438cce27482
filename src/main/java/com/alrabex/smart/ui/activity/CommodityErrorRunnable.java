/*
 * Reports a failure on a CommodityDetailActivity. It turns the stored Result into text with getMsg
 * and passes it to fail.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.interner.Result;

class CommodityErrorRunnable implements Runnable
{

	final CommodityDetailActivity activity;
	final Result result;

	CommodityErrorRunnable(CommodityDetailActivity commodityDetailActivity, Result result1)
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
