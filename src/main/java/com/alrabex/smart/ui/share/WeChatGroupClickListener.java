/*
 * Click handler for the WeChat group button: closes the static panel, then takes the title and
 * description from the host and shares to the timeline.
 */
package com.alrabex.smart.ui.share;

import android.view.View;

class WeChatGroupClickListener implements
		View.OnClickListener {
	final ShareManager shareManager;

	WeChatGroupClickListener(ShareManager shareManager) {
		this.shareManager = shareManager;
	}

	@Override
	public void onClick(View view) {
		ShareManager.mSharePanel.dismiss();
		String[] texts = shareManager.shareInterface.wechat();
		shareManager.sendWeiXinGroup(texts);
	}
}
