/*
 * Handles a tap on an address row's set-default control by passing the tapped view and the row
 * position to AddressManagerAdapter's listener.
 */
package com.alrabex.smart.adpters;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

class AddressDefaultClickListener implements View.OnClickListener {
    final AddressManagerAdapter adapter;
    final BaseViewHolder holder;

    AddressDefaultClickListener(AddressManagerAdapter adapter, BaseViewHolder vh) {
        this.adapter = adapter;
        this.holder = vh;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the tap happens, not when the listener is built, so a row that
        // has moved since binding reports its current place.
        int n = holder.getLayoutPosition();
        adapter.listener.onSetDefaltBtnCilck(v, n);
    }
}
