/*
 * Wires a PullUpLoadDetailView's two children to scroll listeners and records the top child's
 * bottom edge and the touch slop.
 */
package com.alrabex.smart.views;

import android.view.ViewConfiguration;

class PullUpLoadDetailInitializer implements Runnable {

    final PullUpLoadDetailView detailView;

    PullUpLoadDetailInitializer(PullUpLoadDetailView detailView) {

        this.detailView = detailView;
    }

    @Override
    public void run() {

        // 获取子布局
        detailView.topScrollView = ((CommodityDetailScrollView) detailView.getChildAt(0));
        // The casts need exactly these child types at positions 0 and 1, or a ClassCastException
        // is thrown.
        detailView.bottomScrollView = ((CommodityDetailScrollView) detailView.getChildAt(1));

        // 第一个子布局设置滚动监听器
        detailView.topScrollView.setScrollListener(new TopScrollViewListener(this));

        detailView.bottomScrollView.setScrollListener(new BottomScrollViewListener(this));

        // getBottom is zero before layout, so run must execute after the view is laid out for
        // boundary to hold a real position.
        detailView.boundary = detailView.topScrollView.getBottom();    // 获取顶部ScrollView布局底部y点坐标, 为境界线
        detailView.scaledTouchSlop = ViewConfiguration.get(detailView.getContext()).getScaledTouchSlop();  // 获取被认作是滚动操作的距离
    }
}
