/*
 * Dialog button listener with an empty click handler, so its button does nothing beyond the
 * dialog's own behaviour.
 */
package com.alrabex.smart.ui.activity.account.orders;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final OrderSubmitSucessActivity activity;

    NoOpDialogListener(OrderSubmitSucessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
