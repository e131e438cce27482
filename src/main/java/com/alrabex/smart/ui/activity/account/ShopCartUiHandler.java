/*
 * Handler that applies cart state changes to ShopCartActivity according to msg.what. One case
 * redraws the total and the settlement button, and two others switch isLoading together with the
 * select-all box.
 */
package com.alrabex.smart.ui.activity.account;

import android.os.Handler;
import android.os.Message;

import com.alrabex.smart.R;

class ShopCartUiHandler extends Handler {
    final ShopCartActivity activity;

    ShopCartUiHandler(ShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // total price changed: update the label and the settlement button state
            case 0:
                activity.query.id(R.id.tv_cart_total_price).text("合计：¥" + activity.cartAdapter.mBigDecimal.doubleValue());
                // A total of zero or less takes the grey branch. For example, 0.00 gives grey text
                // on the grey background, while 12.50 gives white text on the active background.
                if (activity.cartAdapter.mBigDecimal.doubleValue() > 0) {
                    activity.query.id(R.id.tv_settlement).textColor(activity.getResources().getColor(R.color.white));
                    activity.query.id(R.id.tv_settlement).background(R.color.background_corner_radius);
                } else {
                    activity.query.id(R.id.tv_settlement).textColor(activity.getResources().getColor(R.color.text_gray));
                    activity.query.id(R.id.tv_settlement).background(R.color.background_corner_radius_gray);
                }
                break;
            // Case 3 sets loading and unchecks select-all, and case 2 does the reverse. Any other
            // what value is ignored.
            case 3:
                // isLoading is set before setChecked, so any listener on selectAllBox that reads
                // it sees the new value.
                activity.isLoading = true;
                activity.selectAllBox.setChecked(false);
                break;
            case 2:
                activity.isLoading = false;
                activity.selectAllBox.setChecked(true);
                break;
        }
    }
}
