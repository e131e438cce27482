/*
 * Spaces a two-column grid so that the outer edges and the gap between columns are equal. Even
 * adapter positions form the left column and odd positions the right, and only positions 0 and 1
 * get top spacing.
 */
package com.alrabex.smart.ui.fragment.collections;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ArticleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel gap, read from R.dimen.vertical_space by the fragment.
     */
    private int itemSpacing;

    final MyCollectionsArticleFragment fragment;

    public ArticleItemDecoration(MyCollectionsArticleFragment fragment,int itemSpacing) {
        super();
        this.fragment = fragment;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = itemSpacing;

        // With spacing 16, position 4 gets left 16 and right 8, and position 5 gets left 8 and
        // right 16, so the middle gap is 8 + 8 = 16. Integer halving drops a pixel when the
        // spacing is odd.
        if (parent.getChildAdapterPosition(view)%2==0) {
            //第一列：左边一个元素间距，右边半个元素间距
            outRect.left = itemSpacing; outRect.right = itemSpacing/2;
        } else {
            //第二列：左边半个元素间距，右边一个元素间距
            outRect.left = itemSpacing/2; outRect.right = itemSpacing;
        }

        if(parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1){
            //如果是第一行，则上面也要加一个元素间距
            outRect.top = itemSpacing;
        }else{
            //若不是第一行，上面不加间距
            outRect.top = 0;
        }
    }
}
