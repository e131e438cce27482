/*
 * Gesture callback that claims a scroll only when it is mostly vertical.
 */
package com.alrabex.smart.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MyScrollViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MyScrollView scrollView;

    MyScrollViewGestureListener(MyScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Ties count as vertical: distanceY 4 with distanceX 4 returns true, while distanceY 3 with
     * distanceX 5 returns false.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // 返回值标记是否处理滚屏效果
        return Math.abs(distanceY) >= Math.abs(distanceX);
    }
}
