/*
 * Shows a commodity's header image and animated bottom bar on a CommodityDetailActivity, then
 * requests the cart count and refills the page.
 */
package com.alrabex.smart.ui.activity;

import android.view.View;

import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.HelpUtils;

class CommodityDisplayRunnable implements Runnable
{

	final CommodityDetailActivity activity;

	CommodityDisplayRunnable(CommodityDetailActivity commodityDetailActivity)
	{
		activity = commodityDetailActivity;
	}

	@Override
	public void run()
	{
		// imgUrls is split by HelpUtils.convertStrToArray and only its first entry is loaded into
		// headerImage. With no spec or no entries, the image stays as it is.
		if ((activity.goodsSpec != null) && (HelpUtils.convertStrToArray(activity.goodsSpec.getImgUrls()).length > 0))
		{
			GlideUtil.setImgeViewCircleUrlBrand(activity.getActivity(), activity.headerImage, HelpUtils.convertStrToArray(activity.goodsSpec.getImgUrls())[0]);
		}
		activity.bottomBar.setVisibility(View.VISIBLE);
		activity.bottomBar.startAnimation(activity.animation);
		activity.requestGoodsNum();
		activity.fillData();
	}
}
