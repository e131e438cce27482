/*
 * Runnable for a failed save: it closes the progress dialog, passes the Result's message to the
 * activity's fail method, and then makes the confirm view unclickable through the activity's
 * AQuery.
 */
package com.alrabex.smart.ui.activity.account.address;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.views.LoadProgressDialog;

class SaveFailureUi implements Runnable {
    final AddressNewIncreasedActivity activity;
    final Result result;

    SaveFailureUi(AddressNewIncreasedActivity addressNewIncreasedActivity, Result result) {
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
