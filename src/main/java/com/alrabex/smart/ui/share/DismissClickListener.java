/*
 * Click handler that closes the static share popup; the stored ShareManager field is not read.
 */
package com.alrabex.smart.ui.share;

import android.view.View;

class DismissClickListener implements
		View.OnClickListener {
	final ShareManager shareManager;

	DismissClickListener(ShareManager shareManager) {
		this.shareManager = shareManager;
	}

	@Override
	public void onClick(View view) {
		ShareManager.mSharePanel.dismiss();
	}
}
