/*
 * Background task that updates a cart item's specification and quantity. It sends selectedItem's
 * goods item id, the chosen goodsItemSpec and the text of numberText, together with the user id,
 * to updateGood. It then calls onUpdateDone, or calls onDeleteResult with the exception's Result.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.shopcart.IShopCartParam;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class ShopCartUpdateGoodTask extends BackgroundExecutor.Task {
    final ShopCartActivity activity;
    final String goodsItemSpec;

    ShopCartUpdateGoodTask(ShopCartActivity activity, String id, int what, String tag, String goodsItemSpec) {
        super(id, what, tag);
        this.activity = activity;
        this.goodsItemSpec = goodsItemSpec;
    }

    @Override
    public void execute() {
        try {
            // The quantity is sent as the raw text of numberText, read when the task runs; it is
            // neither parsed nor checked here.
            Result result = Ecommerce.getInstance(activity).updateGood(new IShopCartParam.updateGoodParam(SharedPreferencesUtil.getUserId(activity), activity.selectedItem.getGoodsItemId(), goodsItemSpec, activity.numberText.getText().toString()));
            activity.onUpdateDone(result);
        } catch (EcommerceException e) {
            activity.onDeleteResult(e.getResult());
        }
    }
}
