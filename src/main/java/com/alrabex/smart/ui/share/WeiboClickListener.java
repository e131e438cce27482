/*
 * Click handler for the Weibo button that takes the text and URL from the host and shares them,
 * leaving sendWeibo to close the panel afterwards.
 */
package com.alrabex.smart.ui.share;

import android.view.View;

class WeiboClickListener implements
		View.OnClickListener {
	final ShareManager shareManager;

	WeiboClickListener(ShareManager shareManager) {
		this.shareManager = shareManager;
	}

	@Override
	public void onClick(View view) {
		String[] texts = shareManager.shareInterface.weibo();
		shareManager.sendWeibo(texts);
	}
}
