/*
 * Runs the forgot-password screen: a phone field that regroups digits with spaces as the user
 * types, a button that requests a verification code, and a finish button that checks phone,
 * password and code before sending the reset request. Each request opens the shared
 * LoadProgressDialog and hands a task object bound to this activity to executeRequest. The handle
 * methods close that dialog and pass a runnable holding the result to ui. onCreate must run before
 * any typing, because the watcher reads phoneInput, which is assigned there.
 */
package com.alrabex.smart.ui.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.CheckUserNewEntity;
import com.alrabex.smart.utils.ValidityUtils;
import com.alrabex.smart.views.LoadProgressDialog;

public class ForgetPasswordActivity extends BaseActivity implements OnClickListener {

	Ecommerce ecommerce;
	/**
	 * Starting value of the send-code countdown; it is package-private so the helper objects that
	 * receive this activity can reach it.
	 */
	int countdownSeconds = 60;
	final Runnable countdownRunnable = new CountdownTicker(this);
	AQuery queryHelper;
	/**
	 * A value of 1 makes the send-code button show a message instead of requesting a code.
	 */
	int userStatus;
	TextWatcher phoneWatcher = new TextWatcher() {

		private int lastTextChage;
		private int number = 0;
		private int selectPosition;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Counts every change the watcher sees; afterTextChanged formats only once this
			// exceeds 1, so the first edit stays as typed. Changes made while the watcher is
			// detached are not counted.
			number++;
			if (after - count > 0) {
				if (start > 2) {
					lastTextChage = start + 1;
				} else {
					lastTextChage = start;
				}
			} else {
				lastTextChage = start;
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (number > 1) {
				// Detached during the rewrite so that setText does not re-enter this method; it is
				// reattached at the end.
				phoneInput.removeTextChangedListener(phoneWatcher);
				// Non-space characters before the cursor, used to put the cursor back after the
				// same digit once spaces have moved.
				int digits = 0;
				for (int i = 0; i < phoneInput.getSelectionEnd() && i < s.length(); i++) {
					if (s.charAt(i) != ' ')
						digits++;
				}
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < s.length(); i++) {
					if (!" ".equals(s.charAt(i) + ""))
						sb.append(s.charAt(i));
					// A space follows old positions 2 and 7 when they hold a digit, and existing
					// spaces are dropped, so "138 1234 5678" is rebuilt unchanged and "1381"
					// becomes "138 1".
					if ((i == 2) || (i == 7)) {
						if (!" ".equals("" + s.charAt(i)))
							sb.append(" ");
					}
				}
				phoneInput.setText(sb);
				selectPosition = 0;
				// Walks the new text until the counted digits are passed: 4 digits before the
				// cursor in "1381" put it at 5 in "138 1", after the moved digit.
				while (selectPosition < phoneInput.getText().length() && digits > 0) {
					if (phoneInput.getText().charAt(selectPosition++) != ' ')
						digits--;
				}
				phoneInput.setSelection(selectPosition);
				phoneInput.addTextChangedListener(phoneWatcher);
			}
		}
	};

	private void bindContext() {
		LoadProgressDialog.creatCustomDialog(ForgetPasswordActivity.this, getString(R.string.progress_message_send_register_code));
		LoadProgressDialog.showDialog();
		executeRequest(new SendForgetCodeTask(this, "TASK_ID_SEND_FORGERPASS_CODE", 0, ""));
	}

	@Override
	public void contentView() {
		setContentView(R.layout.activity_forget_password);

	}

	void handleSendCodeResult(Result result) {
		LoadProgressDialog.closeDialog();
		ui(new ForgetPasswordSuccessCountdown(this, result));
	}

	void handleCheckUserResult(CheckUserNewEntity entity) {
		LoadProgressDialog.closeDialog();
		ui(new ForgetPasswordCheckRunnable(this, entity));
	}

	private void findUser(String phone) {
		LoadProgressDialog.creatCustomDialog(ForgetPasswordActivity.this, "");
		LoadProgressDialog.showDialog();
		executeRequest(new FindUserByMobileTask(this, "TASK_ID_FINDUSER", 0, "", phone));
	}

	private void requestResetCode() {
		LoadProgressDialog.creatCustomDialog(ForgetPasswordActivity.this, getString(R.string.progress_message_send_register_code));
		LoadProgressDialog.showDialog();
		executeRequest(new ForgetPasswordTask(this, "TASK_ID_SEND_FORGERPASS_CODE", 0, ""));
	}

	final void handleRegisterResponse(Result result) {

		LoadProgressDialog.closeDialog();
		ui(new ForgetPasswordFailNotifier(this, result));

	}

	final void handleResetCodeResult(Result result) {
		LoadProgressDialog.closeDialog();
		ui(new ForgetPasswordErrorReporter(this, result));
	}

	final void handleResetResult(Result result) {
		LoadProgressDialog.closeDialog();
		ui(new ForgetPasswordSuccessFinisher(this, result));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.tv_send_regist_code:
			if (TextUtils.isEmpty(queryHelper.id(R.id.et_phone_number).getText().toString())) {
				ForgetPasswordActivity.this.fail(R.string.prompt_phone_empty);
			} else if (!ValidityUtils.checkPhone(queryHelper.id(R.id.et_phone_number).getText().toString())) {
				ForgetPasswordActivity.this.fail(R.string.prompt_invalid_phone);
			} else if (userStatus == 1) {
				success("\u60a8\u8fd8\u6ca1\u6709\u6ce8\u518c\uff0c\u8bf7\u5148\u53bb\u6ce8\u518c");
			} else {
				bindContext();
			}

			break;

		case R.id.btn_finish:
			if (TextUtils.isEmpty(queryHelper.id(R.id.et_phone_number).getText().toString())) {
				ForgetPasswordActivity.this.fail(R.string.prompt_phone_empty);
			} else if (!ValidityUtils.checkPhone(queryHelper.id(R.id.et_phone_number).getText().toString())) {
				ForgetPasswordActivity.this.fail(R.string.prompt_invalid_phone);
			} else if (TextUtils.isEmpty(queryHelper.id(R.id.et_password).getText().toString())) {
				ForgetPasswordActivity.this.fail(R.string.prompt_code_empty);
			} else if (TextUtils.isEmpty(queryHelper.id(R.id.et_code).getText().toString())) {
				ForgetPasswordActivity.this.fail(R.string.prompt_code_empty);
			} else {
				requestResetCode();
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		queryHelper = new AQuery(this);
		queryHelper.id(R.id.tv_send_regist_code).clicked(this).id(R.id.iv_back).clicked(this).id(R.id.btn_finish).clicked(this);
		ecommerce = Ecommerce.getInstance(this);
		// phoneInput is declared at the bottom of the class and must be assigned here before the
		// watcher is attached; these lookups need the layout from contentView to be in place
		// already.
		phoneInput = (EditText) findViewById(R.id.et_phone_number);
		phoneInput.addTextChangedListener(phoneWatcher);

	}

	private EditText phoneInput;
}
