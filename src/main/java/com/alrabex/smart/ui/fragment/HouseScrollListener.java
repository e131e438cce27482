/*
 * Forwards HouseFragment's header scroll events to homeInterface.setScrollUpOrDwon, sending 1 from
 * onHide and 2 from onShow.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.listener.HeadRecyclerScrollListener;

class HouseScrollListener extends HeadRecyclerScrollListener {

    final HouseFragment houseFragment;

    HouseScrollListener(HouseFragment houseFragment) {
        this.houseFragment = houseFragment;
    }

    @Override
    public void onHide() {
        this.houseFragment.homeInterface.setScrollUpOrDwon(1);
    }

    @Override
    public void onShow() {
        this.houseFragment.homeInterface.setScrollUpOrDwon(2);
    }
}
