/*
 * Runnable that ends order submission. It closes the progress dialog and, if an order was created,
 * replaces the submit screen with the success screen, passing the order as an extra.
 */
package com.alrabex.smart.ui.activity.account.orders;

import android.content.Intent;

import com.alrabex.smart.entity.OrderCreateEntity;
import com.alrabex.smart.views.LoadProgressDialog;

class OpenSubmitSuccessRunnable implements Runnable {
    final OrderSubmitAcitivty activity;
    final OrderCreateEntity createdOrder;

    OpenSubmitSuccessRunnable(OrderSubmitAcitivty activity, OrderCreateEntity createdOrder) {
        this.activity = activity;
        this.createdOrder = createdOrder;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        // With a null order the dialog still closes, but the user stays on the submit screen and
        // sees no message.
        if (createdOrder != null) {
            activity.finish();
            activity.startActivity(new Intent(activity, OrderSubmitSucessActivity.class).putExtra(OrderSubmitSucessActivity.EXTRA, createdOrder));
        }
    }
}
