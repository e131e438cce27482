/*
 * Forwards header hide and show events from list scrolling to the HomeFragment's homeInterface as
 * 1 for hide and 2 for show; homeInterface must be set before scrolling starts.
 */
package com.alrabex.smart.ui.fragment;

import com.alrabex.smart.listener.HeadRecyclerScrollListener;

class HomeScrollListener extends HeadRecyclerScrollListener {

    final HomeFragment fragment;

    HomeScrollListener(final HomeFragment _fragment) {
        fragment = _fragment;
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
