/*
 * Runs the change-password screen: the right-hand title-bar button sends a ResetPasswordTask
 * through executeRequest while a progress dialog shows. Both result handlers hide the dialog
 * before passing a runnable holding the result to ui, and the back control calls onBackPressed.
 */
package com.alrabex.smart.ui.activity.account;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;

public class ModifyPasswordActivity extends BaseActivity implements OnClickListener {

	Ecommerce ecommerce;
	AQuery queryHelper;
	private ProgressDialog progressDialog;

	private void bindContext() {
		showProgress(true);
		executeRequest(new ResetPasswordTask(this, "TASK_ID_MODIFYPASSWORD", 0, ""));
	}

	@Override
	public void contentView() {
		setContentView(R.layout.activity_modify_password);
		// FLAG_TRANSLUCENT_STATUS needs KitKat or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	void handleModifyResult(Result result) {
		showProgress(false);
		ui(new ResetPasswordSuccessRunnable(this, result));
	}

	private void showProgress(boolean show) {
		// The dialog is created on first use and then reused; the isShowing checks make repeated
		// show or hide calls harmless.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.progress_message_modify_password));
		}

		if (show && !progressDialog.isShowing())
			progressDialog.show();
		else if (!show && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	final void handleModifyFailure(Result result) {
		showProgress(false);
		ui(new ResetPasswordFailRunnable(this, result));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_collect_edit:
			bindContext();
			break;
		case R.id.left_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		queryHelper = new AQuery(this);
		(queryHelper.id(R.id.left_back).clicked(this).id(R.id.tv_collect_edit).text(R.string.modify_password_title)).clicked(this).id(R.id.tv_title)
				.text(R.string.modify_password);
		ecommerce = Ecommerce.getInstance(this);
	}

}
