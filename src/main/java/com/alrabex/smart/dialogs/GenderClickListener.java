/*
 * Handles taps on the gender dialog's buttons: it closes the dialog, then hands the callback the
 * chosen GenderEnum value as text plus its localized label.
 */
package com.alrabex.smart.dialogs;

import android.view.View;

import com.alrabex.smart.R;
import com.alrabex.smart.api.user.IUserParamSet;

class GenderClickListener implements View.OnClickListener {
    final GenderDialog dialog;

    GenderClickListener(GenderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Dismissal runs before the switch, so an unmatched view id still closes the dialog, just
        // without a callback.
        dialog.dismiss();

        switch (v.getId()) {
            // Invokes the callback directly, so setGenderSelectInterface must have been called
            // before either gender button can be tapped.
            case R.id.gender_dialog_female:
                //选择女性
                dialog.genderSelectInterface.setGender(String.valueOf(IUserParamSet.saveUserInfoParam.GenderEnum.FEMALE), dialog.context.getResources().getString(R.string.lable_woman));
                break;

            case R.id.gender_dialog_male:
                //选择男性
                dialog.genderSelectInterface.setGender(String.valueOf(IUserParamSet.saveUserInfoParam.GenderEnum.MALE), dialog.context.getResources().getString(R.string.lable_man));
                break;
        }
    }
}
