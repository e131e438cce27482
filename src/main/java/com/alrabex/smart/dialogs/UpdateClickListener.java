package com.alrabex.smart.dialogs;

import android.view.View;

import com.alrabex.smart.R;

class UpdateClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    UpdateClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_the_menu_btn:
                // 强制升级时对话框不关闭
                if (!dialog.mustUpdate) {
                    dialog.dismiss();
                }
                dialog.begainDownloadMust(dialog.mustUpdate,dialog.newVersionUrl);
                break;
            case R.id.do_not_update_the_menu_btn:
                dialog.dismiss();
                break;
        }
    }
}
