/*
 * Builds a centered dialog from the hb_view_scan_dialog layout: the constructor applies the style
 * and animation, then initView inflates the view and sizes the window. A caller later attaches a
 * click handler to the cancel view. Touching outside the dialog does not close it.
 */
package com.alrabex.smart.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.alrabex.smart.R;

public class ScanDialog extends Dialog {
	/**
	 * Wraps the inflated root view. It is assigned in initView during construction, which
	 * bindCancelListener depends on.
	 */
	private AQuery aQuery;
	private View.OnClickListener clickListener;

	public ScanDialog(Context context) {
		super(context, R.style.HB_Dialog);
		getWindow().setWindowAnimations(R.style.animinandout);
		initView(context);
	}

	public void setContent(String content) {
	}

	public void setClickListener(View.OnClickListener listener) {
		// Storing and then rebinding means a second call replaces the handler on the cancel view.
		clickListener = listener;
		bindCancelListener();
	}

	private void bindCancelListener() {
		aQuery.id(R.id.scan_dialog_cancel).clicked(clickListener);
	}

	/**
	 * Runs from the constructor after the dialog style is applied. It must assign aQuery before
	 * any listener is bound.
	 */
	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.hb_view_scan_dialog, null);
		setContentView(view);

		setCanceledOnTouchOutside(false);
		aQuery = new AQuery(view);

		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Only the height is forced to wrap its content; the width keeps whatever the HB_Dialog
		// style gives the window.
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;

		window.setAttributes(lp);
	}
}
