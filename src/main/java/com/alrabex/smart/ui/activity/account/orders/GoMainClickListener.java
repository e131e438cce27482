/*
 * Dialog button listener that returns to the main screen: it starts MainActivity, then finishes
 * the order-success activity so that screen leaves the back stack.
 */
package com.alrabex.smart.ui.activity.account.orders;

import android.content.DialogInterface;
import android.content.Intent;

import com.alrabex.smart.ui.MainActivity;

class GoMainClickListener implements DialogInterface.OnClickListener {
    final OrderSubmitSucessActivity activity;

    GoMainClickListener(OrderSubmitSucessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
