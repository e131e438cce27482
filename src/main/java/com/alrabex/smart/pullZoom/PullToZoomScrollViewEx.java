/*
 * Stacks a header and a content view inside the ScrollView so that a downward pull at the top
 * stretches the header instead of scrolling. init places one vertical LinearLayout as the
 * ScrollView's only child, with a FrameLayout header first and the setters filling both.
 * onInterceptTouchEvent claims a downward drag at scroll position 0 once it passes the touch slop.
 * onTouchEvent then sets the header's layout height to headerHeight plus half the pull, and
 * resetHeader animates it back on release. lastY, startY and zooming carry the gesture state
 * between the two touch methods.
 */
package com.alrabex.smart.pullZoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 下拉放大头部的ScrollView。内容自上而下是：头部（zoomView 铺满，headerView 叠在上面）和 scrollContentView。
 * 滚到顶部后继续下拉，头部随手指变高、zoomView 跟着放大；松手后回弹到原高度。
 */
public class PullToZoomScrollViewEx extends ScrollView {

	/** 手指下拉的距离换算成头部增高的比例 */
	private static final float FRICTION = 0.5f;
	/**
	 * Length of the spring-back animation in resetHeader, in milliseconds.
	 */
	private static final long RESET_DURATION = 200;

	/**
	 * The ScrollView's single direct child; the header sits first and scroll content views follow
	 * it.
	 */
	private LinearLayout rootContainer;
	private FrameLayout headerContainer;

	/** 头部的原高度 */
	private int headerHeight;
	/**
	 * True while the current gesture is stretching the header; while it is true the ScrollView
	 * gets no move events.
	 */
	private boolean zooming;
	/**
	 * Y of the previous event; intercept compares the drag against the value set at ACTION_DOWN.
	 */
	private float lastY;
	/**
	 * Y where zooming began; the pull distance is measured from here, not from the down point.
	 */
	private float startY;
	private int touchSlop;

	public PullToZoomScrollViewEx(Context context) {
		super(context);
		init(context);
	}

	public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		rootContainer = new LinearLayout(context);
		rootContainer.setOrientation(LinearLayout.VERTICAL);
		headerContainer = new FrameLayout(context);
		rootContainer.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// ScrollView accepts only one direct child, so every other view goes into rootContainer.
		addView(rootContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setZoomView(View zoomView) {
		// Index 0 keeps the zoom view beneath any header view, whichever setter is called first.
		headerContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setHeaderView(View headerView) {
		headerContainer.addView(headerView);
	}

	public void setScrollContentView(View scrollContentView) {
		// Each call appends one more view below the header.
		rootContainer.addView(scrollContentView);
	}

	/**
	 * 设置头部的大小，height 即回弹后的高度
	 */
	public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
		headerContainer.setLayoutParams(layoutParams);
		// If the height is a negative constant such as WRAP_CONTENT, onTouchEvent swaps in the
		// measured height when the first zoom starts.
		headerHeight = layoutParams.height;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getY();
				zooming = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// 在顶部下拉时由自己处理，内容不满一屏时ScrollView本身不会拦截
				if (getScrollY() == 0 && ev.getY() - lastY > touchSlop) {
					// Returning true cancels the touch in the child, and the rest of the gesture
					// goes to onTouchEvent.
					return true;
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getY();
				zooming = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float y = ev.getY();
				// 已在顶部且向下拉时开始放大
				if (!zooming && getScrollY() == 0 && y > lastY) {
					zooming = true;
					startY = y;
					// Example: headerHeight 600 and a pull of 200 px give setHeaderHeight(600 +
					// 100) = 700.
					if (headerHeight <= 0) {
						headerHeight = headerContainer.getHeight();
					}
				}
				lastY = y;
				if (zooming) {
					float pulled = y - startY;
					// When the finger returns to or above startY, the header is restored and the
					// event falls through to super so normal scrolling resumes.
					if (pulled <= 0) {
						// 推回原高度后交还给ScrollView滚动
						zooming = false;
						setHeaderHeight(headerHeight);
						break;
					}
					setHeaderHeight(headerHeight + (int) (pulled * FRICTION));
					// Consuming the move keeps the ScrollView from scrolling while the header
					// grows.
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Only a zooming gesture consumes the release; otherwise super handles it,
				// including a fling.
				if (zooming) {
					zooming = false;
					resetHeader();
					return true;
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
		params.height = height;
		headerContainer.setLayoutParams(params);
	}

	/**
	 * 头部回弹到原高度
	 */
	private void resetHeader() {
		// Starts from the header's laid-out height, so the spring-back begins wherever the pull
		// left it.
		ValueAnimator animator = ValueAnimator.ofInt(headerContainer.getHeight(), headerHeight);
		animator.setDuration(RESET_DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setHeaderHeight((Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}
}
