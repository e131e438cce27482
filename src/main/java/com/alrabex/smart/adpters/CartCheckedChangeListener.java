package com.alrabex.smart.adpters;

import android.widget.CompoundButton;

import com.alrabex.smart.entity.ShopCartEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;

/**
 * Keeps the checked rows (childList, mGoodsList) and their total (mBigDecimal) in step with a
 * row's check box, then tells the cart screen: 0 redraws the total, 2 checks select-all once
 * every row is checked, 3 clears select-all (leaving the other rows checked) when the user
 * unchecks one row of a fully checked cart.
 */
class CartCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ShopsCartAdapter adapter;
    final BaseViewHolder holder;

    CartCheckedChangeListener(ShopsCartAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position is read at change time, so it stays current after removeData.
        ShopCartEntity entity = adapter.getData().get(holder.getLayoutPosition());
        // Rebinding a recycled box fires this too, so a row is added or removed only once.
        if (isChecked) {
            if (!ShopsCartAdapter.mGoodsList.contains(entity)) {
                ShopsCartAdapter.childList.add(entity.getId());
                ShopsCartAdapter.mGoodsList.add(entity);
                adapter.mBigDecimal = adapter.mBigDecimal.add(new BigDecimal(entity.getGoodsItemAmount()));
                adapter.handler.sendEmptyMessage(0);
                if (ShopsCartAdapter.mGoodsList.size() == adapter.getData().size()) {
                    adapter.handler.sendEmptyMessage(2);
                }
            }
        } else {
            if (ShopsCartAdapter.mGoodsList.contains(entity)) {
                // A tap reaches here before CartCheckToggleListener flips isCheck, so isCheck is
                // still true; rows unchecked by select-all itself already have it false.
                boolean clearSelectAll = entity.isCheck && ShopsCartAdapter.mGoodsList.size() == adapter.getData().size();
                ShopsCartAdapter.childList.remove(entity.getId());
                ShopsCartAdapter.mGoodsList.remove(entity);
                adapter.mBigDecimal = adapter.mBigDecimal.subtract(new BigDecimal(entity.getGoodsItemAmount()));
                adapter.handler.sendEmptyMessage(0);
                if (clearSelectAll) {
                    adapter.handler.sendEmptyMessage(3);
                }
            }
        }
    }
}
