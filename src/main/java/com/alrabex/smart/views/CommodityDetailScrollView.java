/*
 * Scroll changes, layout passes and listener assignment all go through notifyScroll. It calls
 * onScroll first, then exactly one of onScrollToBottom or notBottom, then onScrollToTop when the
 * offset is zero. Short content can therefore get both the bottom and top callbacks in one pass.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 商品详情 ScrollView：把滚动位置、到顶、到底报告给 ScrollListener。The state is also reported
 * when the listener is set and after each layout, so content shorter than the view counts as at
 * the bottom without any scrolling.
 */
public class CommodityDetailScrollView extends ScrollView {

    private ScrollListener scrollListener;

    public CommodityDetailScrollView(Context context) {
        super(context);
    }

    public CommodityDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommodityDetailScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void notifyScroll(int scrollY) {
        // Nothing is reported without a listener or before a child exists, because the bottom test
        // reads child 0.
        if (scrollListener == null || getChildCount() == 0) {
            return;
        }
        scrollListener.onScroll(scrollY);
        // With a 500px view and a 1200px child, any scrollY of 700 or more counts as bottom; with
        // a 300px child even scrollY 0 does.
        if (scrollY + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            scrollListener.onScrollToBottom();
        } else {
            scrollListener.notBottom();
        }
        if (scrollY == 0) {
            scrollListener.onScrollToTop();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout can change the child's height without any scroll, so the bottom state is checked
        // again here.
        notifyScroll(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyScroll(t);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        // Reports the current state at once, so a listener set late still learns where the view
        // is.
        notifyScroll(getScrollY());
    }

    public interface ScrollListener {
        void onScroll(int scrollY);

        void onScrollToBottom();

        void notBottom();

        void onScrollToTop();
    }
}
