/*
 * Click listener whose only action is dismissing ShopCartActivity.choosePopup.
 */
package com.alrabex.smart.ui.activity.account;

import android.view.View;

class ShopCartDialogCancelListener implements View.OnClickListener {
    final ShopCartActivity activity;

    ShopCartDialogCancelListener(ShopCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.choosePopup.dismiss();
    }
}
