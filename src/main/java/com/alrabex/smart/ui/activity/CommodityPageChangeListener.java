/*
 * Switches a CommodityDetailActivity's views when its drag layout changes page.
 */
package com.alrabex.smart.ui.activity;

import android.view.View;

import com.alrabex.smart.views.verticalslide.DragLayout;

class CommodityPageChangeListener implements DragLayout.PageChangeInterface
{
	final CommodityDetailActivity activity;

	CommodityPageChangeListener(CommodityDetailActivity commodityDetailActivity)
	{
		super();
		activity = commodityDetailActivity;
	}

	@Override
	public void changePage(int page)
	{

		// Page 2 shows fadeInView and calls bindContext. Every other page number, not only 1,
		// shows fadeOutView and calls fadeOut, so this listener always sets the two views opposite
		// each other.
		if (page == 2)
		{
			activity.fadeInView.setVisibility(View.VISIBLE);
			activity.fadeOutView.setVisibility(View.GONE);
			activity.bindContext();
		}
		else
		{
			activity.fadeInView.setVisibility(View.GONE);
			activity.fadeOutView.setVisibility(View.VISIBLE);
			activity.fadeOut();
		}
	}
}
