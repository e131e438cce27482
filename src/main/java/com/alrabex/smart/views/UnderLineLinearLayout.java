package com.alrabex.smart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alrabex.smart.R;

/**
 * 时间轴布局：在左内边距里画一条竖线，每个子 View 旁一个圆点。The dots sit level with each child's
 * first line; the first (newest) dot is larger and in the highlight colour. The line and dots are
 * drawn inside the left padding, so give the layout enough of it.
 */
public class UnderLineLinearLayout extends LinearLayout {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint firstDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public UnderLineLinearLayout(Context context) {
        this(context, null);
    }

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(getResources().getColor(R.color.express_text_normal));
        linePaint.setStrokeWidth(density);
        dotPaint.setColor(getResources().getColor(R.color.express_text_normal));
        firstDotPaint.setColor(getResources().getColor(R.color.express_text_latest));
        // LinearLayout draws nothing of its own unless told to.
        setWillNotDraw(false);
    }

    /**
     * Dots sit 8dp below the top padding of their child, about the middle of its first line.
     */
    private float dotY(View child) {
        return child.getTop() + child.getPaddingTop() + 8 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getPaddingLeft() / 2f;
        View firstChild = null;
        View lastChild = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                if (firstChild == null) {
                    firstChild = child;
                }
                lastChild = child;
            }
        }
        if (firstChild == null) {
            return;
        }
        canvas.drawLine(x, dotY(firstChild), x, dotY(lastChild), linePaint);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            if (child == firstChild) {
                canvas.drawCircle(x, dotY(child), 5 * density, firstDotPaint);
            } else {
                canvas.drawCircle(x, dotY(child), 3 * density, dotPaint);
            }
        }
    }
}
