/*
 * Background task that carries a prepared WeChat message, the timeline flag and the API handle,
 * and passes the manager's image URL to HelpUtils.GetLocalOrNetBitmap. ThumbLoadedCallback reads
 * these fields to finish and send the request; the image URL is read when the task runs, not when
 * it is queued.
 */
package com.alrabex.smart.ui.share;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.HelpUtils;

class WeChatShareTask extends BackgroundExecutor.Task {
	final WXMediaMessage message;
	final ShareManager shareManager;
	final boolean toTimeline;
	final IWXAPI api;

	WeChatShareTask(ShareManager shareManager, String id, int delay,
			String serial, WXMediaMessage message, boolean toTimeline, IWXAPI api) {
		super(id, delay, serial);
		this.shareManager = shareManager;
		this.message = message;
		this.toTimeline = toTimeline;
		this.api = api;
	}

	@Override
	public void execute() {
		HelpUtils.GetLocalOrNetBitmap(shareManager.getmIageurl(),
				new ThumbLoadedCallback(this));
	}
}
