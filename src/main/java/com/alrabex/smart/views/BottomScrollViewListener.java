package com.alrabex.smart.views;

/**
 * Only tracks whether the bottom view is at its top, which is when a downward pull may return to
 * the top view.
 */
class BottomScrollViewListener implements CommodityDetailScrollView.ScrollListener {

    final PullUpLoadDetailInitializer initializer;

    BottomScrollViewListener(PullUpLoadDetailInitializer initializer) {

        this.initializer = initializer;
    }

    @Override
    public void onScroll(int scrollY) {

        initializer.detailView.bottomScrollViewIsTop = scrollY == 0;
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void notBottom() {

    }

    @Override
    public void onScrollToTop() {

        initializer.detailView.bottomScrollViewIsTop = true; // 滚动到顶部
    }
}
