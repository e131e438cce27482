/*
 * Spaces the cells of a three-column commodity grid so that the outer edges and each gap between
 * columns come to about one space.
 */
package com.alrabex.smart.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class CommodityItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    final CommodityFragment fragment;

    public CommodityItemDecoration(CommodityFragment f, int space) {
        this.fragment = f;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.bottom = space;
        // The column is position % 3. With a space of 20, column 0 gets 20 left and 10 right,
        // column 1 gets 10 on each side, and column 2 gets 10 left and 20 right, so each inner gap
        // is 10 + 10 = 20.
        if (parent.getChildAdapterPosition(view) % 3 == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
            outRect.left = space / 2;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
        // Only the first row, positions 0 to 2, gets a top margin.
        if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1||parent.getChildAdapterPosition(view) == 2) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }
    }
}
