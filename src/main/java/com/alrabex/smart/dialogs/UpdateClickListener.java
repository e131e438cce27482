/*
 * Handles the update dialog's buttons. It always dismisses first; confirming starts the download
 * using the dialog's stored mandatory flag and URL.
 */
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
        dialog.dismiss();
        switch (v.getId()) {
            case R.id.update_the_menu_btn:
                dialog.begainDownloadMust(dialog.mustUpdate,dialog.newVersionUrl);
                break;
            // Declining only closes the dialog; neither update callback is invoked.
            case R.id.do_not_update_the_menu_btn:
                break;
        }
    }
}
