/*
 * Click handler for the QQ button that forwards straight to the host's qq callback without closing
 * the panel.
 */
package com.alrabex.smart.ui.share;

import android.view.View;

class QqClickListener implements
		View.OnClickListener {
	final ShareManager shareManager;

	QqClickListener(ShareManager shareManager) {
		this.shareManager = shareManager;
	}

	@Override
	public void onClick(View view) {
		shareManager.shareInterface.qq();
	}
}
