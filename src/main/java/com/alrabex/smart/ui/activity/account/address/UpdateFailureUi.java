/*
 * Runnable run after an update fails: after closing the progress dialog, it passes the Result's
 * message to the activity's fail method and sets the confirm view unclickable via the activity's
 * AQuery, the same steps SaveFailureUi takes.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class UpdateFailureUi implements Runnable {
    final AddressNewIncreasedActivity activity;
    final Result result;

    UpdateFailureUi(AddressNewIncreasedActivity addressNewIncreasedActivity, Result result) {
        this.activity = addressNewIncreasedActivity;
        this.result = result;
    }

    @Override
    public void run() {
        LoadProgressDialog.closeDialog();
        this.activity.fail(this.result.getMsg(this.activity));
        this.activity.query.id(R.id.confirm).clickable(false);
    }
}
