/*
 * On each ACTION_DOWN it tells its parent, from its own vertical scroll offset, whether the parent
 * may take this gesture. All events then pass on unchanged.
 */
package com.alrabex.smart.views.verticalslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * DragLayout 第二页的 WebView：页面未滚到顶部时，不让 DragLayout 拦截这次触摸，so the page scrolls
 * instead of sliding back to the first page.
 */
public class CustWebView extends WebView {

    public CustWebView(Context context) {
        super(context);
    }

    public CustWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // At offset 0 the flag is false and the parent may intercept and drag; any positive
            // offset keeps the whole gesture in the WebView.
            getParent().requestDisallowInterceptTouchEvent(getScrollY() > 0);
        }
        return super.dispatchTouchEvent(ev);
    }
}
