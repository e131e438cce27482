/*
 * Keeps PullUpLoadDetailView.topScrollViewIsBottom in step with whether the top scroll view sits
 * at its bottom; scroll and top events are ignored.
 */
package com.alrabex.smart.views;

class TopScrollViewListener implements CommodityDetailScrollView.ScrollListener {

    final PullUpLoadDetailInitializer initializer;

    TopScrollViewListener(PullUpLoadDetailInitializer initializer) {

        this.initializer = initializer;
    }

    @Override
    public void onScroll(int scrollY) {

    }

    @Override
    public void onScrollToBottom() {

        // Reached through the initializer, whose detailView owns the top scroll view.
        initializer.detailView.topScrollViewIsBottom = true; // 滚动到底部
    }

    @Override
    public void notBottom() {

        initializer.detailView.topScrollViewIsBottom = false;    // 未到底部
    }

    @Override
    public void onScrollToTop() {

    }
}
