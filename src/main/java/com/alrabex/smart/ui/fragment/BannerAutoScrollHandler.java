/*
 * Advances the home banner pager by one page each time a message arrives, wrapping from the last
 * page back to the first. It then queues the next message 3000 ms later, so the banner keeps
 * moving on its own for as long as messages keep arriving.
 */
package com.alrabex.smart.ui.fragment;

import android.os.Handler;
import android.os.Message;

class BannerAutoScrollHandler extends Handler {

  final HomeFragment fragment;

  BannerAutoScrollHandler(HomeFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // wrap around to the first page after the last one
    if (fragment.bannerHolder.mBannerView.getmBannerViewPager().getCurrentItem()
        == fragment.bannerHolder.mBannerView.getmBannerViewList().size() - 1) {
      fragment.bannerHolder.mBannerView.getmBannerViewPager().setCurrentItem(0, true);
    } else {
      fragment.bannerHolder.mBannerView.getmBannerViewPager()
          .setCurrentItem(fragment.bannerHolder.mBannerView.getmBannerViewPager().getCurrentItem()
              + 1, true);
    }
    // Pending messages with what 0 are dropped before the next one is posted, so each handled tick
    // leaves one new what-0 message queued.
    fragment.handler.removeMessages(0);
    fragment.handler.sendEmptyMessageDelayed(0, 3000L);
  }
}
