/*
 * A WebView that decides whether it can scroll vertically from its own scroll offset, content
 * range and visible extent, so parents asking about scrolling get that answer.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DetailPickWebView extends WebView {

	public DetailPickWebView(Context context) {
		super(context);
	}

	public DetailPickWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailPickWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean canScrollVertically(int direction) {
		// Scrollable distance is content height minus visible height; with content 1000 and extent
		// 400 the range is 600, and downward scrolling reports false once offset reaches 599, one
		// pixel before the end.
		final int offset = computeVerticalScrollOffset();
		final int range = computeVerticalScrollRange()
				- computeVerticalScrollExtent();
		if (range == 0)
			return false;
		if (direction < 0) {
			return offset > 0;
		} else {
			return offset < range - 1;
		}
	}

}
