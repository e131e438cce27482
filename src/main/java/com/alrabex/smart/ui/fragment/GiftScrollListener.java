/*
 * Forwards scroll-direction changes from HeadRecyclerScrollListener to GiftFragment's
 * homeInterface, sending 1 when onHide fires and 2 when onShow fires.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.listener.HeadRecyclerScrollListener;

class GiftScrollListener extends HeadRecyclerScrollListener {
    final GiftFragment fragment;

    GiftScrollListener(GiftFragment f) {
        this.fragment = f;
    }

    @Override
    public void onHide() {
        fragment.homeInterface.setScrollUpOrDwon(1);
    }

    @Override
    public void onShow() {
        fragment.homeInterface.setScrollUpOrDwon(2);

    }
}
