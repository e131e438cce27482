/*
 * Handles taps on a cart row's image or text area by passing the tapped view and the row's
 * position to onItemCilck.
 */
package com.alrabex.smart.adpters;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

// View点击事件
class ShopsCartItemClickListener implements View.OnClickListener {
    final ShopsCartAdapter adapter;
    final BaseViewHolder holder;

    ShopsCartItemClickListener(ShopsCartAdapter adapter, BaseViewHolder vh) {
        this.adapter = adapter;
        this.holder = vh;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, so a row shifted by removeData still reports its
        // current index.
        int n = holder.getLayoutPosition();
        adapter.slidingViewClickListener.onItemCilck(v, n);
    }
}
