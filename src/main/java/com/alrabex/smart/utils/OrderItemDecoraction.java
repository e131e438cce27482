/*
 * Gives every RecyclerView item a fixed top gap of topOffset pixels and leaves the other three
 * sides at zero.
 */
package com.alrabex.smart.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 订单模块的卡片顶部的间距
 */

public class OrderItemDecoraction extends RecyclerView.ItemDecoration {
    private int topOffset;

    public OrderItemDecoraction(int topOffset){
        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = topOffset;
    }
}
