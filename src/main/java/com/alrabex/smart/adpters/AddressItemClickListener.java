/*
 * Handles a tap on a whole address row by passing the tapped view and the row position to the
 * listener's onItemCilck.
 */
package com.alrabex.smart.adpters;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

class AddressItemClickListener implements View.OnClickListener {
    final AddressManagerAdapter adapter;
    final BaseViewHolder holder;

    AddressItemClickListener(AddressManagerAdapter adapter, BaseViewHolder vh) {
        this.adapter = adapter;
        this.holder = vh;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the tap happens, not when the listener is built, so a row that
        // has moved since binding reports its current place.
        int n = holder.getLayoutPosition();
        adapter.listener.onItemCilck(v, n);
    }
}
