/*
 * A scroll view without fading edges that takes touches from its children only when both the
 * normal scroll logic and a gesture detector agree. It keeps its parent from intercepting on a
 * press but lets the parent intercept once the finger moves.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();
    GestureDetector gestureDetector = new GestureDetector(new MyScrollViewGestureListener(this));

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //去除滚动边框
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of short-circuiting, the gesture detector sees an event only after the base
        // class decides to intercept it.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(ev);
    }
}
