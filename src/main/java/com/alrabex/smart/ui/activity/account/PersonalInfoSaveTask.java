/*
 * Background task that saves the user's profile. It reads nickname, signature and birthday from
 * the activity's views and sends them through activity.ecommerce.saveUserInfo, together with the
 * stored user id and activity.tempValue. A normal return goes to handleSaveSuccess, and an
 * EcommerceException's Result goes to handleUploadResult.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.R;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class PersonalInfoSaveTask extends BackgroundExecutor.Task {
    final PersonalInfoActivity activity;

    PersonalInfoSaveTask(PersonalInfoActivity activity, String id, int what, String tag) {
        super(id, what, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            // Each field is trimmed, so input made only of whitespace is sent as an empty string.
            String nickNameStr = activity.query.id(R.id.nick_name).getText().toString().trim();
            String signature = activity.query.id(R.id.tv_personal_info_tig).getText().toString().trim();
            String dob = activity.query.id(R.id.birth_day).getText().toString().trim();
            // tempValue is read when the task runs, so the value the activity holds at that moment
            // is the one sent.
            Result result = activity.ecommerce.saveUserInfo(new IUserParamSet.saveUserInfoParam(SharedPreferencesUtil.getUserId(activity), nickNameStr, activity.tempValue, signature, dob));
            activity.handleSaveSuccess(result);
        } catch (EcommerceException e) {
            activity.handleUploadResult(e.getResult());
        }
    }
}
