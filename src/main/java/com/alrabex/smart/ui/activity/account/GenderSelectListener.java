/*
 * Takes the gender dialog's choice: the displayed item text goes into the sexy view, and the value
 * goes into the activity's tempValue.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.R;
import com.alrabex.smart.dialogs.GenderDialog.GenderSelectInterface;

class GenderSelectListener implements GenderSelectInterface {
    final PersonalInfoActivity activity;

	GenderSelectListener(PersonalInfoActivity activity) {
        this.activity = activity;
	}

	@Override
	public void setGender(String value, String item) {
        activity.query.id(R.id.sexy).text(item);
        activity.tempValue = value;
	}

}
