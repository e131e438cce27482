/*
 * Handles a cart row's delete button by passing the tapped view and the row's position to the
 * adapter's SlidingViewClickListener.
 */
package com.alrabex.smart.adpters;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

// View点击事件
class ShopsCartDeleteClickListener implements View.OnClickListener {
    final ShopsCartAdapter adapter;
    final BaseViewHolder holder;

    ShopsCartDeleteClickListener(ShopsCartAdapter adapter, BaseViewHolder vh) {
        this.adapter = adapter;
        this.holder = vh;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, so after earlier removals the receiver gets the row's
        // current index.
        int n = holder.getLayoutPosition();
        adapter.slidingViewClickListener.onDeleteBtnCilck(v, n);
    }
}
