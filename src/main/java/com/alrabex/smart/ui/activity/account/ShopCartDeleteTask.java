/*
 * Background task that deletes one cart row on the server. It looks up the row at index in the
 * cart adapter and sends its goods item id with the user id to deleteShop. It then reports
 * onCartResult(index, result), or on failure calls onLoadResult with the exception's Result.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.shopcart.IShopCartParam;
import com.alrabex.smart.entity.ShopCartEntity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class ShopCartDeleteTask extends BackgroundExecutor.Task {
    final ShopCartActivity activity;
    final int index;

    ShopCartDeleteTask(ShopCartActivity activity, String id, int what, String tag, int index) {
        super(id, what, tag);
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void execute() {
        try {
            // The row is looked up when the task runs, so index must still point at the intended
            // row. An out-of-range index throws IndexOutOfBoundsException, which the catch below
            // does not handle.
            ShopCartEntity cartItem = (ShopCartEntity) activity.cartAdapter.getData().get(index);
            Result result = Ecommerce.getInstance(activity).deleteShop(new IShopCartParam.deleteShopParam(SharedPreferencesUtil.getUserId(activity), cartItem.getGoodsItemId()));
            activity.onCartResult(index, result);
        } catch (EcommerceException e) {
            activity.onLoadResult(e.getResult());
        }
    }
}
