/*
 * Background task that asks the e-commerce API for the current user's default address. On success
 * it hands the entity to showDefaultAddress; when an EcommerceException is thrown it passes the
 * exception's result to handleResult.
 */
package com.alrabex.smart.ui.activity.account.orders;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.shopcart.IShopCartParam;
import com.alrabex.smart.utils.BackgroundExecutor.Task;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class LoadDefaultAddressTask extends Task {
    final OrderSubmitAcitivty activity;

    LoadDefaultAddressTask(OrderSubmitAcitivty activity, String taskKey, int priority, String groupKey) {
        super(taskKey, priority, groupKey);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // The cart-list parameter type carries the user id read from shared preferences.
            activity.showDefaultAddress(Ecommerce.getInstance(activity).getDefalutAddress(new IShopCartParam.getShopCartListParam(SharedPreferencesUtil.getUserId(activity))));
        } catch (EcommerceException e) {
            activity.handleResult(e.getResult());
        }
    }
}
