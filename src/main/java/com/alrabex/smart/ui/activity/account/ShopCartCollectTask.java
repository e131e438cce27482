/*
 * Background task that adds a goods item to the user's favourites. It sends goods id, sku id, name
 * and image, together with the stored user id, through Ecommerce.collect. The Result goes to
 * onCollectDone, and an EcommerceException's Result goes to onCollectResult.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.ecommerce.IEcommerceParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class ShopCartCollectTask extends BackgroundExecutor.Task {
    final ShopCartActivity activity;
    /**
     * The goods details are copied in when the task is built, so later changes on the activity do
     * not alter this request.
     */
    final String goodsId;
    final String skuId;
    final String goodsName;
    final String goodsImage;

    ShopCartCollectTask(ShopCartActivity activity, String id, int what, String tag, String goodsId, String skuId, String goodsName, String goodsImage) {
        super(id, what, tag);
        this.activity = activity;
        this.goodsId = goodsId;
        this.skuId = skuId;
        this.goodsName = goodsName;
        this.goodsImage = goodsImage;
    }

    @Override
    public void execute() {
        try {
            Ecommerce ecommerce = Ecommerce.getInstance(activity);
            Result result = ecommerce.collect(new IEcommerceParam.collectParam(SharedPreferencesUtil.getUserId(activity), goodsId, skuId, goodsName, goodsImage));
            activity.onCollectDone(result);
        } catch (EcommerceException e) {
            activity.onCollectResult(e.getResult());
        }
    }
}
