/*
 * Spaces a three-column grid so that the outer edges and the inner gaps are equal. The position
 * modulo 3 picks the column, and only positions 0 to 2, the first row, get top spacing.
 */
package com.alrabex.smart.ui.fragment.collections;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class CommodityItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel gap, read from R.dimen.demo_ind_item_space by the fragment.
     */
    private int itemSpacing;

    final MyCollectionsCommodityFragment fragment;

    public CommodityItemDecoration(MyCollectionsCommodityFragment fragment,int itemSpacing) {
        super();
        this.fragment = fragment;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = itemSpacing;

        // With spacing 10, positions 3, 4 and 5 get left/right offsets of 10/5, 5/5 and 5/10, so
        // each inner gap is 5 + 5 = 10, the same as the edges.
        if (parent.getChildAdapterPosition(view)%3==0) {
            //第一列：左边一个元素间距，右边半个元素间距
            outRect.left = itemSpacing; outRect.right = itemSpacing/2;
        } else if(parent.getChildAdapterPosition(view)%3==1){
            //第二列：左右各半个元素间距
            outRect.left = itemSpacing/2; outRect.right = itemSpacing/2;
        } else {
            //第三列：左边半个元素间距，右边一个元素间距
            outRect.left = itemSpacing/2; outRect.right = itemSpacing;
        }

        if(parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1 || parent.getChildAdapterPosition(view) == 2){
            //如果是第一行，则上面也要加一个元素间距
            outRect.top = itemSpacing;
        }else{
            //若不是第一行，上面不加间距
            outRect.top = 0;
        }
    }
}
