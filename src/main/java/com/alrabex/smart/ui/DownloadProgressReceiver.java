/*
 * Feeds download-progress broadcasts into MainActivity's progress dialog, letting the base
 * receiver handle each intent first, then showing the dialog and setting its bar from the "pro"
 * extra.
 */
package com.alrabex.smart.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alrabex.smart.brodcast.ECUpReciver;

class DownloadProgressReceiver extends ECUpReciver {
    final MainActivity activity;

    DownloadProgressReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // This must come before setProgress, because it creates downloadProgressDialog on first
        // use.
        activity.showDownloadProgress();
        activity.downloadProgressDialog.setProgress(intent.getIntExtra("pro", -1));
        // The extra is compared as text, so only exactly 100 closes the dialog; a missing extra
        // reads as -1.
        if (TextUtils.equals(intent.getIntExtra("pro", -1) + "", "100")) {
            activity.downloadProgressDialog.dismiss();
        }
    }
}
