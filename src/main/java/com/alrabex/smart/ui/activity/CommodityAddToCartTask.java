/*
 * Adds an item to the shopping cart for a CommodityDetailActivity as a BackgroundExecutor task.
 * execute builds an addShopCartParam from the stored user id and the two strings kept at
 * construction, then calls Ecommerce.addShopCart.
 */
package com.alrabex.smart.ui.activity;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.shopcart.IShopCartParam.addShopCartParam;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class CommodityAddToCartTask extends BackgroundExecutor.Task
{

    final CommodityDetailActivity activity;
    final String firstArg;
    final String secondArg;

    CommodityAddToCartTask(CommodityDetailActivity commodityDetailActivity, String s1, int i, String s2,String fArg,String sArg)
    {
        super(s1, i, s2);
        activity = commodityDetailActivity;
        firstArg=fArg;
        secondArg=sArg;
    }

    @Override
    public void execute()
    {
        try
        {
            // The addShopCart reply goes to handleEmptyResult. An EcommerceException's Result goes
            // to handleAddCartFailed instead, so that exception never leaves execute.
            activity.handleEmptyResult(Ecommerce.getInstance(activity).addShopCart(new addShopCartParam(SharedPreferencesUtil.getUserId(activity), firstArg,secondArg)));
        }
        catch (EcommerceException e)
        {
            activity.handleAddCartFailed(e.getResult());
        }
    }
}
