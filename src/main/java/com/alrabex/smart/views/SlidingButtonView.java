/*
 * A horizontal scroll row that hides two text buttons, tvLeft and tvRight, to the side and reveals
 * them as a swipe-open menu. Dragging is reported to the listener, and on release the row snaps
 * fully open or closed; opening is also reported. The buttons are looked up once in onMeasure, and
 * tvLeft's width sets the open distance in onLayout. The layout must contain both ids, and a
 * listener must be set before any touch or openMenu call.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.utils.LogUtils;

public class SlidingButtonView extends HorizontalScrollView {

    private IonSlidingButtonListener listener;
    private Boolean isOpen = false;
    private int scrollWidth;
    private TextView tvLeft;
    private TextView tvRight;
    private Boolean once = false;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 去除拉动到边缘的阴影
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        this.listener = listener;
    }

    public void changeScrollx() {
        // Snaps to the nearer end: with tvLeft 100 px wide, scrollWidth is 200, so releasing at
        // 120 opens to 200 and releasing at 80 closes to 0.
        if (getScrollX() >= scrollWidth / 2) {
            LogUtils.i("1", "1111111111");
            this.scrollTo(scrollWidth, 0);
            isOpen = true;
            listener.onMenuIsOpen(this);
        } else {
            LogUtils.i("1", "2222222222222");
            this.scrollTo(0, 0);
            isOpen = false;
        }
    }

    public void closeMenu() {
        if (isOpen) {
            this.scrollTo(0, 0);
            isOpen = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // 让菜单将可侧拉进行隐藏
            this.scrollTo(0, 0);
            // The open distance is twice tvLeft's width and is recomputed whenever the layout size
            // changes.
            scrollWidth = tvLeft.getWidth() * 2;
            Log.i("asd", "mScrollWidth:" + scrollWidth);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        if (!once) {

            tvLeft = (TextView) findViewById(R.id.tvLeft);
            tvRight = (TextView) findViewById(R.id.tvRight);

            once = true;
        }

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Shifting both buttons by scrollX minus scrollWidth places them scrollWidth to the left
        // at scroll 0 and at their laid-out place when fully open.
        tvLeft.setTranslationX(l - scrollWidth);
        tvRight.setTranslationX(l - scrollWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

            case MotionEvent.ACTION_MOVE:

                listener.onDownOrMove(this);
                break;

            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:

                // Up and cancel are consumed here, so the base class runs no fling and the snap
                // position stands.
                changeScrollx();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void openMenu() {
        if (isOpen) {
            return;
        }

        this.smoothScrollTo(scrollWidth, 0);
        isOpen = true;
        listener.onMenuIsOpen(this);
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);
        void onDownOrMove(SlidingButtonView slidingView);
    }
}
