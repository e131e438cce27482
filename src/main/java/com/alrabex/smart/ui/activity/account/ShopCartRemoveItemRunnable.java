/*
 * Updates the cart screen after a row is deleted on the server; a null result changes nothing. If
 * the row was in ShopsCartAdapter's static checked lists, it is taken out of them and its amount
 * is subtracted from the running total shown in the label. A total at or below zero resets
 * select-all and the title and sets the empty view. The row is then removed from the adapter and
 * all rows are rebound.
 */
package com.alrabex.smart.ui.activity.account;

import android.view.View;
import android.view.ViewGroup;

import com.alrabex.smart.R;
import com.alrabex.smart.adpters.ShopsCartAdapter;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.entity.ShopCartEntity;

import java.math.BigDecimal;

class ShopCartRemoveItemRunnable implements Runnable {
    final ShopCartActivity activity;
    final Result result;
    final int index;

    ShopCartRemoveItemRunnable(ShopCartActivity activity, Result result, int index) {
        this.activity = activity;
        this.result = result;
        this.index = index;
    }

    @Override
    public void run() {
        if (result != null) {
            // Only a checked row is in the total: it leaves the checked lists and its amount is
            // subtracted, e.g. a total of 30.00 minus 12.50 leaves 17.50.
            ShopCartEntity removed = (ShopCartEntity) activity.cartAdapter.getData().get(index);
            // The branch depends on remove returning true, which happens only when the row was in
            // mGoodsList; the match is made by the entity's equals.
            if (ShopsCartAdapter.mGoodsList.remove(removed)) {
                // The childList entry for this row's id is dropped along with it.
                ShopsCartAdapter.childList.remove(removed.getId());
                // The row is read again at index, which still holds the same item, because
                // adapter.remove runs only further down.
                BigDecimal subtractValue = new BigDecimal(((ShopCartEntity) activity.cartAdapter.getData().get(index)).getGoodsItemAmount());
                activity.cartAdapter.mBigDecimal = activity.cartAdapter.mBigDecimal.subtract(subtractValue);
                activity.query.id(R.id.tv_cart_total_price).text("合计：¥" + activity.cartAdapter.mBigDecimal.doubleValue());
                // The total is compared as a double, so a total of exactly 0.00 counts as empty.
                if (activity.cartAdapter.mBigDecimal.doubleValue() <= 0) {
                    activity.selectAllBox.setChecked(false);
                    activity.query.id(R.id.tv_shop_cart_title).text(activity.getString(R.string.title_shopcart));
                    final View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_shop_cart, (ViewGroup) activity.cartRecycler.getParent(), false);
                    activity.cartAdapter.setEmptyView(emptyView);
                }
            } else {
                // When the row was not checked the total stays as it is, but select-all, the title
                // and the empty view are reset the same way.
                activity.selectAllBox.setChecked(false);
                activity.query.id(R.id.tv_shop_cart_title).text(activity.getString(R.string.title_shopcart));
                final View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty_shop_cart, (ViewGroup) activity.cartRecycler.getParent(), false);
                activity.cartAdapter.setEmptyView(emptyView);
            }
            // Removal comes after the total update, because the lookups above need index to still
            // hold the deleted row.
            activity.cartAdapter.remove(index);
            // Rebinds the rows below, whose check listeners hold their position from binding.
            activity.cartAdapter.notifyDataSetChanged();
        }
    }
}
