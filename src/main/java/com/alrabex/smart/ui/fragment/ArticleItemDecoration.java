/*
 * Spaces the cells of a two-column article grid so that the outer edges and the gap between the
 * columns each come to about one space.
 */
package com.alrabex.smart.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ArticleItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    final ArticleFragment fragment;

    public ArticleItemDecoration(ArticleFragment f, int space) {
        this.fragment = f;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.bottom = space;
        // Even positions form the left column. With a space of 20, the left cell gets 20 on the
        // left and 10 on the right, and its odd neighbour adds 10, so the middle gap is 20.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
        // Only the first row, positions 0 and 1, gets a top margin.
        if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }
    }
}
