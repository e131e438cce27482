package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.utils.BackgroundExecutor;

class ShopCartLoadTask extends BackgroundExecutor.Task {
    final ShopCartActivity activity;

    ShopCartLoadTask(ShopCartActivity activity, String id, int what, String tag) {
        super(id, what, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // Uses activity.listParam as it stands when the task runs, and failures go to onResult
            // with the exception's Result.
            QueryResult result = Ecommerce.getInstance(activity).getShopCartList(activity.listParam);
            activity.onQueryResult(result);
        } catch (EcommerceException e) {
            activity.onResult(e.getResult());
        }
    }
}
