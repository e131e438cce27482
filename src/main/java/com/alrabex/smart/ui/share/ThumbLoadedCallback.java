/*
 * Receives the image loaded for a WeChat share, scales it to a 120 by 120 thumbnail when present,
 * and sends the task's message through the task's API. A null bitmap still sends the message, only
 * without thumbnail data; toTimeline picks scene 1, otherwise 0.
 */
package com.alrabex.smart.ui.share;

import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.alrabex.smart.utils.HelpUtils;

class ThumbLoadedCallback implements HelpUtils.loadsuccessedInterface {
	final WeChatShareTask task;

	ThumbLoadedCallback(WeChatShareTask task) {
		this.task = task;
	}

	@Override
	public void Successed(Bitmap bitmap) {
		if (bitmap != null) {
		Log.d("ShareManager",
				bitmap.getWidth() + " * " + bitmap.getHeight());
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120,
				true);
		this.task.message.thumbData = HelpUtils.bmpToByteArray(thumb,
				false);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = this.task.message;
		req.scene = this.task.toTimeline ? 1 : 0;
		this.task.api.sendReq(req);
	}
}
