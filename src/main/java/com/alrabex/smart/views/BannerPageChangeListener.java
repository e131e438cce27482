/*
 * Only onPageSelected acts: it passes the new page index to the banner's dot, so the dot index
 * must match the pager position; the scroll callbacks are left empty.
 */
package com.alrabex.smart.views;

import android.support.v4.view.ViewPager;

/**
 * Lights the dot of the page that becomes current.
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final ECBannerView banner;

    BannerPageChangeListener(ECBannerView banner) {

        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        banner.dot.setDotLight(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
