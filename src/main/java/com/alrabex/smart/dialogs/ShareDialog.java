/*
 * Shows a bottom-anchored, full-width share sheet from share_dialog. Its three share targets each
 * report a SHARE_MEDIA value to the caller's onClickback and then dismiss the dialog; the cancel
 * button only dismisses it. The public constructor delegates the layout, style and size to the
 * private one, which wires the buttons. The public constructor then stores the listener.
 */
package com.alrabex.smart.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.alrabex.smart.R;

/**
 * 分享弹窗
 */
public class ShareDialog extends Dialog {
	/**
	 * Assigned after the private constructor returns. It is read only inside click handlers, which
	 * run after construction, so it is already set when a tap arrives.
	 */
	private onClickback listener;

	public interface onClickback {
		public void onShare(SHARE_MEDIA sharemedia);

	}

	public ShareDialog(Context context, onClickback listener) {
		// -1 equals WindowManager.LayoutParams.MATCH_PARENT, so the sheet spans the screen width
		// while its height wraps the content.
		this(context, R.layout.share_dialog, R.style.my_dialog_style, -1,
				WindowManager.LayoutParams.WRAP_CONTENT);
		this.listener = listener;
	}

	private ShareDialog(Context context, int layoutId, int styleId, int width,
			int height) {
		super(context, styleId);
		setContentView(layoutId);
		setCanceledOnTouchOutside(true);
		getWindow().setWindowAnimations(R.style.animinandout);
		getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = width;
		layoutParams.height = height;
		getWindow().setAttributes(layoutParams);

		
		bindShareButtons();
	}
	
	/**
	 * Each share handler calls the listener before dismiss, so the callback runs while the dialog
	 * is still showing. A null listener would throw on the first share tap.
	 */
	private void bindShareButtons() {
		findViewById(R.id.layout_wechat_group).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
				dismiss();
			}
		});
		findViewById(R.id.layout_wechat).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onShare(SHARE_MEDIA.WEIXIN);
				dismiss();
			}
		});
		findViewById(R.id.layout_weibo).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onShare(SHARE_MEDIA.SINA);
				dismiss();
			}
		});
		
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

}
