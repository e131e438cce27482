/*
 * When the drag layout signals the next page, loads the commodity's detail URL into bottomFragment
 * through refreshdata. If no detail is loaded yet or the URL is empty, nothing happens.
 */
package com.alrabex.smart.ui.activity;

import android.text.TextUtils;

import com.alrabex.smart.views.verticalslide.DragLayout;

class CommodityDragNextListener implements DragLayout.ShowNextPageNotifier
{
	final CommodityDetailActivity activity;

	CommodityDragNextListener(CommodityDetailActivity commodityDetailActivity)
	{
		super();
		activity = commodityDetailActivity;
	}

	@Override
	public void onDragNext()
	{
		if(activity.goodsDetail!=null&&!TextUtils.isEmpty(activity.goodsDetail.getGoodsDetailUrl())){
			activity.bottomFragment.refreshdata(activity.goodsDetail.getGoodsDetailUrl());
		}
	}
}
