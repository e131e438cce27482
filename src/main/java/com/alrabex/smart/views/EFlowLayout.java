/*
 * Both passes skip GONE children and count each child's margins into its width and height. A child
 * moves to a new line when it would pass the right edge, unless it is first on its line, so an
 * oversized child keeps a line of its own. onMeasure keeps the widest line and adds up line
 * heights, and onLayout places children at a running left and top. The LayoutParams overrides give
 * every child MarginLayoutParams, which both passes cast to.
 */
package com.alrabex.smart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行。Child margins are honoured.
 */
public class EFlowLayout extends ViewGroup {

    public EFlowLayout(Context context) {
        super(context);
    }

    public EFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only MarginLayoutParams pass this check; other params are converted by
        // generateLayoutParams(LayoutParams), which keeps the casts in measure and layout valid.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        // Params without margins are copied with their width and height, and their margins stay 0.
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is in the view's own coordinates, and left starts after the left
        // padding. When the measured width equals the given size, the usable width equals
        // onMeasure's maxLineWidth.
        int maxLineWidth = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 换行
            if (left + childWidth > maxLineWidth && left > getPaddingLeft()) {
                // The new line moves down by the tallest child of the line just ended, margins
                // included. The left > padding test keeps a too-wide child from wrapping away from
                // an empty line.
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // The child sits inside its margins, while left then advances by its full width
            // including both margins.
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxLineWidth = widthSize - getPaddingLeft() - getPaddingRight();

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // No space is counted as used, so each child may be as wide as the whole width minus
            // padding and its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // An unbounded width keeps every child on one line.
            if (widthMode != MeasureSpec.UNSPECIFIED && lineWidth + childWidth > maxLineWidth && lineWidth > 0) {
                // This closes the current line: the widest line so far is kept, its height is
                // added, and the wrapping child opens the next line.
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last open line is added only here. E.g. content width 300 and three 120px children:
        // line one is 240 and line two is 120, so the width is 240 plus padding and the height is
        // both line heights plus padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();

        // EXACTLY keeps the given width; otherwise resolveSize uses the content width, capped by
        // an AT_MOST limit.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }
}
