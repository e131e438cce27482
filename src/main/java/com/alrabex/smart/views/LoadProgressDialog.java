/*
 * A loading dialog kept as one static shared instance: creatCustomDialog builds it with the custom
 * style and layout, showDialog shows it as cancelable, and closeDialog dismisses it. The static
 * show and close do nothing until creatCustomDialog has run. When the window gains or loses focus,
 * the loading image's background animation is started.
 */
package com.alrabex.smart.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.Gravity;
import android.widget.ImageView;

import com.alrabex.smart.R;

public class LoadProgressDialog extends Dialog {

	private Context context;
	/**
	 * One shared instance. Once it exists, later calls to creatCustomDialog with the same context
	 * ignore their message; a different context gets a new instance.
	 */
	public static LoadProgressDialog customProgress = null;

	public LoadProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	private LoadProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public static void closeDialog() {
		if (null != customProgress) {
			customProgress.dismiss();
		}
	}

	public static LoadProgressDialog creatCustomDialog(Context context, String strMessage) {
		// A new dialog is built when none exists or when the caller's context differs from the one
		// it was built with, so each screen gets a dialog tied to its own context.
		if (null == customProgress || customProgress.context != context) {
			customProgress = new LoadProgressDialog(context, R.style.CustomProgressDialog);
			customProgress.setContentView(R.layout.load_progress_dialog);
			customProgress.getWindow().getAttributes().gravity = Gravity.CENTER;
		}
		return customProgress;
	}

	public void setProgressMessage(String message) {
	}

	public static void showDialog() {
		if (null != customProgress) {
			customProgress.setCancelable(true);
			customProgress.show();
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		if (null == customProgress)
			return;

		ImageView imageView = (ImageView) customProgress.findViewById(R.id.loadingImageView);
		Animatable animation = (Animatable) imageView.getBackground();
		animation.start();

	}
}
