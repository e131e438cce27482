/*
 * Background task that uploads the cropped avatar image. It builds the upload name from the file
 * returned by ImageManager.getCutBitmapFile, marks the image as png and adds the user id. The
 * upload result goes to activity.showAvatar. On EcommerceException, the exception's Result goes to
 * activity.handleSaveResult.
 */
package com.alrabex.smart.ui.activity.account;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.user.IUserParamSet;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.ImageManager;
import com.alrabex.smart.utils.SharedPreferencesUtil;

class PersonalInfoUploadAvatarTask extends BackgroundExecutor.Task {
    final PersonalInfoActivity activity;

    PersonalInfoUploadAvatarTask(PersonalInfoActivity activity, String id, int what, String tag) {
        super(id, what, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // getCutBitmapFile is called twice, once here for the name and once for the upload, so
        // both calls have to refer to the same cropped file.
        String fileName = ImageManager.getCutBitmapFile().getName();
        // The picture type is sent as the png enum constant turned into a string by
        // String.valueOf.
        IUserParamSet.ModifySculptureParam modifySculptureParam = new IUserParamSet.ModifySculptureParam(SharedPreferencesUtil.getUserId(activity.mContext), fileName, String.valueOf(IUserParamSet.ModifySculptureParam.Picture_Type.png));
        try {
            activity.showAvatar(Ecommerce.getInstance(activity.mContext).upLoadAvatar(modifySculptureParam, ImageManager.getCutBitmapFile()));
        } catch (EcommerceException e) {
            activity.handleSaveResult(e.getResult());
        }
    }
}
