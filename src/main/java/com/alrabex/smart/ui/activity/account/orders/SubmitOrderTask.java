/*
 * Background task that builds an order-submission request from the order-submit activity's state
 * and sends it. It passes the created order to showOrderCreated, or the failure result to
 * showResultError. The goods-type intent extra chooses the kind of order: a cart order built from
 * cartItems, or an immediate order for commodityGood and goodsNum.
 */
package com.alrabex.smart.ui.activity.account.orders;

import android.text.TextUtils;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.order.IOrderParamSet;
import com.alrabex.smart.utils.BackgroundExecutor.Task;
import com.alrabex.smart.utils.SharedPreferencesUtil;

/**
 * Task that submits an order to the server.
 */
class SubmitOrderTask extends Task {
    final OrderSubmitAcitivty activity;
    final String remark;

    SubmitOrderTask(OrderSubmitAcitivty activity, String name, int priority, String group, String remark) {
        super(name, priority, group);
        this.activity = activity;
        this.remark = remark;
    }

    @Override
    public void execute() {
        try {
            IOrderParamSet.submitOrderParam param;
            // Only the exact extra value "BaseActivity" selects the cart path. A missing, empty or
            // different value falls through to the buy-now path.
            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_TYPE"))
                    && TextUtils.equals(activity.getIntent().getStringExtra("com.alrabex.smart.ui.activity.OrderSubmitAcitivty.EXTRA_GOODS_TYPE"), "BaseActivity")) {
                String ids = "";
                for (int i = 0; i < activity.cartItems.size(); i++) {
                    // Each id is prepended, so the list ends up reversed with a trailing comma:
                    // items a, b, c yield "c,b,a,".
                    ids = activity.cartItems.get(i).getId() + "," + ids;
                }
                // Cart orders send "CART" with the joined ids and leave the single item id and the
                // count empty.
                param = new IOrderParamSet.submitOrderParam(SharedPreferencesUtil.getUserId(activity), "CART", "",
                        "", ids, remark, "1", "");
            } else {
                // Buy-now orders send "NOW" with one item id and goodsNum, and leave the id list
                // empty.
                param = new IOrderParamSet.submitOrderParam(SharedPreferencesUtil.getUserId(activity), "NOW",
                        activity.commodityGood.getItemId(), activity.goodsNum, "", remark,
                        "1", "");
            }
            activity.showOrderCreated(Ecommerce.getInstance(activity).submitOrder(param));
        } catch (EcommerceException e) {
            activity.showResultError(e.getResult());
        }
    }
}
