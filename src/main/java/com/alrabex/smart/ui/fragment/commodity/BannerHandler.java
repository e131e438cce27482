/*
 * Advances the product banner one page per message, wrapping from the last page back to the first.
 * It then re-posts message 0 after BANNER_INMEM_SECONDS, so a single message keeps the auto-scroll
 * running until onDestroyView clears the queue.
 */
package com.alrabex.smart.ui.fragment.commodity;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler{
final CommodityTopFragment fragment;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Example: with 4 banner pages, page 3 goes to 0 and page 1 goes to 2.
		if (fragment.bannerView.getmBannerViewPager().getCurrentItem() == fragment.bannerView.getmBannerViewList()
				.size() - 1) {
			fragment.bannerView.getmBannerViewPager().setCurrentItem(0, true);
		} else {
			fragment.bannerView.getmBannerViewPager().setCurrentItem(
					fragment.bannerView.getmBannerViewPager().getCurrentItem() + 1, true);
		}
		// Dropping pending 0 messages before re-posting keeps a single timer chain alive.
		fragment.bannerHandler.removeMessages(0);
		fragment.bannerHandler.sendEmptyMessageDelayed(0, CommodityTopFragment.BANNER_INMEM_SECONDS);
	}

	BannerHandler(CommodityTopFragment commodityTopFragment) { fragment =commodityTopFragment;}

}
