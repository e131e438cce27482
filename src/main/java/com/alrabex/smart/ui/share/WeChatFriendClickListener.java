/*
 * Click handler for the WeChat friend button: closes the static panel, then takes the title and
 * description from the host and shares with timeline off.
 */
package com.alrabex.smart.ui.share;

import android.view.View;

class WeChatFriendClickListener implements
		View.OnClickListener {
	final ShareManager shareManager;

	WeChatFriendClickListener(ShareManager shareManager) {
		this.shareManager = shareManager;
	}

	@Override
	public void onClick(View view) {
		ShareManager.mSharePanel.dismiss();
		String[] texts = shareManager.shareInterface.wechat();
		shareManager.sendWeiXinFriend(texts);
	}
}
