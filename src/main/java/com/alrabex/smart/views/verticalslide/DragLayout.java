package com.alrabex.smart.views.verticalslide;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的拖动布局：第一个子 View 是第一页，第二个子 View 接在它下面。Dragging up when the first
 * page can scroll no further pulls up the second page; dragging down when the second page is at
 * its top pulls the first page back. On release the pages settle on one of the two pages.
 * Page numbers are 1 (first) and 2 (second).
 */
public class DragLayout extends ViewGroup {
    /**
     * Fling speed (px/s) that turns the page whatever the distance.
     */
    private static final int VEL_THRESHOLD = 2000;

    private final ViewDragHelper mDragHelper;
    private final int touchSlop;
    /**
     * A release further than this from the page edge turns the page.
     */
    private int distanceThreshold;
    private View frameView1, frameView2;
    private int viewHeight;
    private int currentPage = 1;
    private float downX, downY;
    /**
     * Set per move by updateDragAllowed; tryCaptureView asks it.
     */
    private boolean dragAllowed;
    private ShowNextPageNotifier nextPageListener;
    private PageChangeInterface pageChangeInterface;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDragHelper = ViewDragHelper.create(this, new DragHelperCallback());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        distanceThreshold = (int) (100 * getResources().getDisplayMetrics().density);
    }

    /**
     * Whether the view under (x, y), or one of its children there, can still scroll in the
     * direction (negative: towards its top, positive: towards its bottom).
     */
    private boolean canScroll(View v, int direction, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + v.getScrollX() - child.getLeft();
                float childY = y + v.getScrollY() - child.getTop();
                if (child.getVisibility() == View.VISIBLE && childX >= 0 && childX < child.getWidth()
                        && childY >= 0 && childY < child.getHeight()
                        && canScroll(child, direction, childX, childY)) {
                    return true;
                }
            }
        }
        return v.canScrollVertically(direction);
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        frameView1 = getChildAt(0);
        frameView2 = getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        updateDragAllowed(ev);
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        viewHeight = b - t;
        // A new layout keeps the current page, or the drag position while dragging.
        int top1 = currentPage == 1 ? 0 : -viewHeight;
        if (mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            top1 = frameView1.getTop();
        }
        frameView1.layout(0, top1, r - l, top1 + viewHeight);
        frameView2.layout(0, top1 + viewHeight, r - l, top1 + 2 * viewHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Each page is as large as the layout.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        updateDragAllowed(event);
        mDragHelper.processTouchEvent(event);
        return true;
    }

    /**
     * A page may be dragged only by a vertical move towards the other page that the content under
     * the finger can no longer follow by scrolling.
     */
    private void updateDragAllowed(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragAllowed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
                    dragAllowed = false;
                } else if (currentPage == 1) {
                    // 第一页上拉且内容已到底
                    dragAllowed = dy < 0 && !canScroll(frameView1, 1, ev.getX() - frameView1.getLeft(), ev.getY() - frameView1.getTop());
                } else {
                    // 第二页下拉且内容已到顶
                    dragAllowed = dy > 0 && !canScroll(frameView2, -1, ev.getX() - frameView2.getLeft(), ev.getY() - frameView2.getTop());
                }
                break;
        }
    }

    public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    public void setPageChangeInterface(PageChangeInterface pageChangeInterface) {
        this.pageChangeInterface = pageChangeInterface;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The first page moves only up, the second only down, each by at most one page.
            if (child == frameView1) {
                return Math.max(-viewHeight, Math.min(0, top));
            }
            return Math.max(0, Math.min(viewHeight, top));
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return viewHeight;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE) {
                return;
            }
            int page = frameView1.getTop() == 0 ? 1 : 2;
            if (page != currentPage) {
                currentPage = page;
                if (pageChangeInterface != null) {
                    pageChangeInterface.changePage(page);
                }
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The other page follows the dragged one.
            if (changedView == frameView1) {
                frameView2.offsetTopAndBottom(dy);
            } else {
                frameView1.offsetTopAndBottom(dy);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int finalTop;
            if (releasedChild == frameView1) {
                // 上拉足够远或足够快：滑到第二页
                if (yvel < -VEL_THRESHOLD || releasedChild.getTop() < -distanceThreshold) {
                    finalTop = -viewHeight;
                    if (nextPageListener != null) {
                        nextPageListener.onDragNext();
                    }
                } else {
                    finalTop = 0;
                }
            } else {
                if (yvel > VEL_THRESHOLD || releasedChild.getTop() > distanceThreshold) {
                    finalTop = viewHeight;
                } else {
                    finalTop = 0;
                }
            }
            if (mDragHelper.settleCapturedViewAt(0, finalTop)) {
                ViewCompat.postInvalidateOnAnimation(DragLayout.this);
            }
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return dragAllowed && child == (currentPage == 1 ? frameView1 : frameView2);
        }
    }

    public interface PageChangeInterface {
        /**
         * @param page 1 第一页，2 第二页
         */
        void changePage(int page);
    }

    public interface ShowNextPageNotifier {
        /**
         * 拖到第二页时调用
         */
        void onDragNext();
    }
}
