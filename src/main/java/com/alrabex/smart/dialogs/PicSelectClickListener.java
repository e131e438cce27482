/*
 * Click handler for the picture-source dialog: it dismisses the dialog, then starts either the
 * gallery path or the camera path on PicSelectDialog, depending on which button was tapped.
 */
package com.alrabex.smart.dialogs;

import android.view.View;

import com.alrabex.smart.R;

class PicSelectClickListener implements View.OnClickListener {
    final PicSelectDialog dialog;

    PicSelectClickListener(PicSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

        switch (v.getId()) {
            case R.id.album_btn:
                //打开相册选择图片
                dialog.launchGallery();
                break;

            case R.id.photograph_btn:
                //拍照选择图片
                dialog.launchCamera();
                break;
        }
    }
}
