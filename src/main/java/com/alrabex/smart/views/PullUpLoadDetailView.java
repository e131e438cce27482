package com.alrabex.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上拉加载详情：两个 CommodityDetailScrollView 上下排列，各占一屏。Pulling up past the end of the top
 * view scrolls this layout to the bottom view; pulling down at the top of the bottom view scrolls
 * back. A release further than a fifth of a page from where the drag began changes the page.
 */
public class PullUpLoadDetailView extends ViewGroup {

    CommodityDetailScrollView topScrollView;
    CommodityDetailScrollView bottomScrollView;
    /**
     * Bottom y of the top view, which is the scroll offset of the bottom page.
     */
    int boundary;
    int scaledTouchSlop;
    boolean topScrollViewIsBottom = false;
    boolean bottomScrollViewIsTop = true;

    private Scroller scroller;
    private float downY;
    private float lastY;
    private int dragStartScrollY;

    public PullUpLoadDetailView(Context context) {
        this(context, null);
    }

    public PullUpLoadDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        // Runs once the view has been laid out, when child positions are known.
        post(new PullUpLoadDetailInitializer(this));
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragStartScrollY = getScrollY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                lastY = ev.getY();
                // 顶部页已到底且上拉，或底部页已到顶且下拉
                if (getScrollY() == 0 && topScrollViewIsBottom && dy < -scaledTouchSlop) {
                    return true;
                }
                if (boundary > 0 && getScrollY() == boundary && bottomScrollViewIsTop && dy > scaledTouchSlop) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, i * height, width, (i + 1) * height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every child is exactly one page.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downY = event.getY();
                lastY = downY;
                dragStartScrollY = getScrollY();
                break;
            case MotionEvent.ACTION_MOVE:
                int scrollY = getScrollY() + (int) (lastY - event.getY());
                lastY = event.getY();
                scrollTo(0, Math.max(0, Math.min(boundary, scrollY)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = dragStartScrollY;
                if (Math.abs(getScrollY() - dragStartScrollY) > boundary / 5) {
                    target = dragStartScrollY == 0 ? boundary : 0;
                }
                scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), 400);
                invalidate();
                break;
        }
        return true;
    }
}
