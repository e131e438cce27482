/*
 * Handles the shopping cart's select-all checkbox. It first closes any open item menu, then checks
 * or unchecks the cart items and restyles the delete button to match. It finally refreshes the
 * list.
 */
package com.alrabex.smart.ui.activity.account;

import android.widget.CompoundButton;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.entity.ShopCartEntity;

class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ShopCartActivity activity;

    SelectAllCheckListener(ShopCartActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i;
        if (this.activity.cartAdapter.mMenu != null) {
            this.activity.cartAdapter.closeMenu();
        }
        // Checking marks every item in the adapter's data and gives the delete button the primary
        // background.
        if (isChecked) {
            this.activity.query.id(R.id.delete).textColor(this.activity.getResources().getColor(R.color.color_fedf22));
            this.activity.query.id(R.id.delete).background(R.color.colorPrimary);
            for (i = 0; i < this.activity.cartAdapter.getData().size(); i++) {
                ((ShopCartEntity) this.activity.cartAdapter.getData().get(i)).isCheck = true;
            }
        } else {
            // When isLoading is true, unchecking leaves every item's isCheck as it is and only
            // resets isLoading to false; the next uncheck, with the flag clear, deselects all
            // items.
            if (!this.activity.isLoading) {
                for (i = 0; i < this.activity.cartAdapter.getData().size(); i++) {
                    ((ShopCartEntity) this.activity.cartAdapter.getData().get(i)).isCheck = false;
                }
            } else {
                this.activity.isLoading = false;
            }
            this.activity.query.id(R.id.delete).textColor(this.activity.getResources().getColor(R.color.color_333076));
            this.activity.query.id(R.id.delete).background(R.color.delete_bg_normal);
        }
        // The adapter is refreshed in every branch, so rows redraw with the new isCheck values and
        // button style.
        this.activity.cartAdapter.notifyDataSetChanged();
    }
}
