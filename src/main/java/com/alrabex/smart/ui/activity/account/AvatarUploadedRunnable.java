/*
 * Finishes a successful avatar upload on PersonalInfoActivity: closes the progress dialog, shows
 * the Avatar's message as a success, stores the Avatar in shared preferences and reloads the
 * avatar view as a circle.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.entity.Avatar;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.SharedPreferencesUtil;
import com.alrabex.smart.views.LoadProgressDialog;

class AvatarUploadedRunnable implements Runnable {

    final PersonalInfoActivity activity;
	final Avatar avatar;

	AvatarUploadedRunnable(PersonalInfoActivity activity, Avatar avatar) {
        this.activity = activity;
        this.avatar = avatar;
    }

	@Override
	public void run() {
		LoadProgressDialog.closeDialog();
        activity.success(avatar.getMsg(activity.mContext));
		// Saved before the image load because the URL on the next line is read back from shared
		// preferences, not from the Avatar object.
		SharedPreferencesUtil.SaveAvatar(activity.mContext, avatar);
		GlideUtil.setImgeViewCircleUrl(activity, activity.avatarView,
				SharedPreferencesUtil.getAvatarDisposeUrl(activity));
	}

}
