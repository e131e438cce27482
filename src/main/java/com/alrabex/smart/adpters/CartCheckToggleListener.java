package com.alrabex.smart.adpters;

import android.view.View;

import com.alrabex.smart.entity.ShopCartEntity;

/**
 * A tap on a row's check box flips the row's isCheck, so a rebind restores the box as tapped.
 */
class CartCheckToggleListener implements View.OnClickListener {
    final ShopsCartAdapter adapter;
    final ShopCartEntity entity;

    CartCheckToggleListener(ShopsCartAdapter adapter, ShopCartEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        entity.isCheck = !entity.isCheck;
    }
}
