/*
 * Wraps ExpandableListView with a pull-down header that triggers a refresh and a pull-up footer
 * that triggers loading more. onTouchEvent turns finger movement, scaled down by SCROLL_RATIO,
 * into header visible height or footer bottom margin. On release it fires IXListViewListener
 * callbacks and starts a 400 ms Scroller animation that computeScroll plays back into the same
 * view. The refreshing and loadingMore flags hold states until the caller ends them with
 * stopRefresh and stopLoadMore, and scroll events pass through this view to the listener given to
 * setOnScrollListener.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.alrabex.smart.R;

/**
 * 下拉刷新 ExpandableListView.
 */
public class XExpandableListView extends ExpandableListView implements
        AbsListView.OnScrollListener {

    /**
     * Drag is divided by this, so a 90 px finger move grows the header by 50 px.
     */
    private final static float SCROLL_RATIO = 1.8f;
    private final static int SCROLL_UP = 0; // scroll back the header
    private final static int SCROLL_DOWN = 1; // scroll back the footer
    /**
     * Measured from headerContent on first layout; it stays 0 until then, so any positive pull
     * counts as past the threshold.
     */
    int pullRefreshThreshold;
    RelativeLayout headerContent;

    /**
     * -1 means no previous touch position is known.
     */
    private float lastTouchY = -1;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing = false;
    private boolean loadingMore;

    private XListViewHeader header;
    private TextView refreshTimeText;
    private XListViewFooter footer;

    private Scroller scroller;
    private AbsListView.OnScrollListener scrollListener;
    private IXListViewListener xListViewListener;

    /**
     * Cached from onScroll; it includes header and footer rows and is used to tell whether the
     * last row is visible.
     */
    private int totalItemCount;
    private boolean footerAdded = false;
    /**
     * The single scroller animates either the header or the footer, and this picks which one
     * computeScroll updates.
     */
    private int scrollTarget;
    public interface IXListViewListener {

        /**
         * 下拉刷新
         */
        void onRefresh();

        /**
         * 上拉加载
         */
        void onLoadMore();
    }

    public XExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public interface OnXScrollListener extends OnScrollListener {
        /**
         * 滑动中回调
         *
         * @param view 滑动的listview
         */
        void onXScrolling(View view);
    }

    /**
     * Only listeners implementing OnXScrollListener get the extra callback; plain
     * OnScrollListeners are skipped.
     */
    private void notifyXScrolling() {
        if (scrollListener instanceof OnXScrollListener) {
            ((OnXScrollListener) scrollListener).onXScrolling(this);
        }
    }

    //更新头部视图高度
    private void updateHeaderHeight(float delta) {
        // A negative delta shrinks the header, which is how pushing back up closes it.
        header.setVisiableHeight((int) delta + header.getVisiableHeight());

        // 更新头部状态
        if (pullRefreshEnable) {
            if (!refreshing) {
                if (header.getVisiableHeight() > pullRefreshThreshold) {
                    header.setState(1); // ready
                } else {
                    header.setState(0); // normal
                }
            }
        }
        // Keeps the header row pinned at the top while its height changes.
        setSelection(0); // scroll to top each time
    }
    //初始化ListView
    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());

        // Goes to super because the override below only stores the caller's listener; this view
        // must stay the registered listener so it can cache totalItemCount and forward events.
        super.setOnScrollListener(this);

        header = new XListViewHeader(context);
        headerContent = (RelativeLayout) header.findViewById(R.id.xlistview_header_content);
        refreshTimeText = (TextView) header
                .findViewById(R.id.xlistview_header_time);
        addHeaderView(header);

        // Created here but added to the list only in setAdapter.
        footer = new XListViewFooter(context);
        header.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Read once after layout, then the listener removes itself so later
                        // layouts don't reset it.
                        pullRefreshThreshold = headerContent.getHeight();
                        header.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });
    }

    //重置头部高度
    private void resetHeaderHeight() {
        int height = header.getVisiableHeight();
        if (height == 0) // not visible.
        {
            return;
        }
        // refreshing and header isn't shown fully. do nothing.
        if (refreshing && height <= pullRefreshThreshold) {
            return;
        }
        // Example with threshold 80: height 120 while refreshing animates 120 to 80 (dy -40); not
        // refreshing animates 120 to 0.
        int finalHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if (refreshing && height > pullRefreshThreshold) {
            finalHeight = pullRefreshThreshold;
        }
        scrollTarget = SCROLL_UP;
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        // trigger computeScroll
        invalidate();
    }

    //更新底部视图高度
    private void updateFooterHeight(float delta) {
        // The footer's bottom margin stands in for its pulled height; with 50 px as the trigger, a
        // margin of 30 plus a delta of 25 gives 55 and the state becomes ready.
        int height = footer.getBottomMargin() + (int) delta;
        if (pullLoadEnable && !loadingMore) {
            if (height > 50) // height enough to invoke load more.
            {
                footer.setState(1); // ready
            } else {
                footer.setState(0); // normal
            }
        }
        footer.setBottomMargin(height);
    }
    //重置底部视图高度
    private void resetFooterHeight() {
        // A margin of 0 or less needs no animation.
        int bottomMargin = footer.getBottomMargin();
        if (bottomMargin > 0) {
            scrollTarget = SCROLL_DOWN;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }
    //开始上拉加载
    final void startLoadMore() {
        // Setting loadingMore first stops a later release from firing onLoadMore again until
        // stopLoadMore clears it.
        loadingMore = true;
        footer.setState(2); // loading
        if (xListViewListener != null) {
            xListViewListener.onLoadMore();
        }
    }
    //滑动处理
    @Override
    public void computeScroll() {
        // Each frame applies the scroller's current Y to the chosen view, and postInvalidate
        // schedules the next frame until the animation ends.
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == SCROLL_UP) {
                header.setVisiableHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyXScrolling();
        }
        super.computeScroll();
    }
    //滑动监听
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        // send to user's listener
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }
    //滑动状态变化监听
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
    //触摸事件监听
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose ACTION_DOWN never reached this method, so the first move gives a
        // delta of 0 instead of a jump.
        if (lastTouchY == -1) {
            lastTouchY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive means the finger moved down.
                final float deltaY = ev.getRawY() - lastTouchY;
                lastTouchY = ev.getRawY();
                // The header takes the drag only at the top row, either while already open or on a
                // downward pull, so pushing up first closes the header before the list scrolls.
                if (getFirstVisiblePosition() == 0
                        && (header.getVisiableHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / SCROLL_RATIO);
                    notifyXScrolling();
                } else if (getLastVisiblePosition() == totalItemCount - 1
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    // Negated so an upward finger move grows the margin: a deltaY of -36 adds 20.
                    updateFooterHeight(-deltaY / SCROLL_RATIO);
                }
                break;
            // Up, cancel and other actions end the drag and decide whether to refresh or load.
            default:
                lastTouchY = -1; // reset
                if (getFirstVisiblePosition() == 0) {
                    // invoke refresh
                    if (pullRefreshEnable
                            && header.getVisiableHeight() > pullRefreshThreshold) {
                        refreshing = true;
                        header.setState(2); // refreshing
                        if (xListViewListener != null) {
                            xListViewListener.onRefresh();
                        }
                    }
                    // Hides the header, or snaps it to the threshold if a refresh is running.
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // invoke load more.
                    if (pullLoadEnable && footer.getBottomMargin() > 50
                            && !loadingMore) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // Always passed on, so the list keeps its own scrolling and click handling.
        return super.onTouchEvent(ev);
    }
    //设置适配器
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {

        // Guards against adding a second footer when the adapter is replaced.
        if (footerAdded == false) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }
    //设置监听
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the listener without registering it; onScroll and onScrollStateChanged forward to
        // it.
        scrollListener = l;
    }
    //设置上拉加载可用
    public void setPullLoadEnable(boolean enable) {
        // Enabling also clears loadingMore and resets the footer to normal, dropping any load left
        // unfinished.
        pullLoadEnable = enable;
        if (!pullLoadEnable) {
            footer.hide();
            footer.setOnClickListener(null);
        } else {
            loadingMore = false;
            footer.show();
            footer.setState(0); // normal
            // both "pull up" and "click" will invoke load more.
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }
    //设置下拉刷新可用
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!pullRefreshEnable) {
            // Only the content is hidden; the header can still be dragged open, but its state and
            // the refresh are gated by pullRefreshEnable.
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing refreshing first makes resetHeaderHeight animate the header fully closed instead of
     * stopping at the threshold.
     */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            resetHeaderHeight();
        }
    }

    /**
     * Only the footer state is reset; its margin is left as it is.
     */
    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footer.setState(0); // normal
        }
    }

    public void setRefreshTime(String time) {
        refreshTimeText.setText(time);
    }

    public void setXListViewListener(IXListViewListener l) {
        xListViewListener = l;
    }
}
