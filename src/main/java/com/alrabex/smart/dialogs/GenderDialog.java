/*
 * Centered, full-width dialog for picking female or male. One GenderClickListener is bound to both
 * buttons; it dismisses the dialog and reports the choice through whatever GenderSelectInterface
 * was passed to setGenderSelectInterface.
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

/**
 * 选择性别的dialog
 *
 */
public class GenderDialog extends Dialog {

	/**
	 * 性别选择的回调接口
	 */
	public interface GenderSelectInterface {

		public void setGender(String sex, String gender);
		
	}

	//上下文
	Context context;
	
	private AQuery aQuery;
	
	GenderSelectInterface genderSelectInterface;
	
	public GenderDialog(Context context) {
		super(context, R.style.share_dialog_theme);
		getWindow().setWindowAnimations(R.style.Dialog_Animation);

		this.context=context;
		
		// initView binds clickListener. That field's initializer runs as soon as the super
		// constructor returns, before this body, so the listener already exists here.
		initView();
	}

	private void initView() {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.user_gender_dialog, null);
		setContentView(contentView);
		// 设置点击外部区域是否消失
		setCanceledOnTouchOutside(false);

		// AQuery is rooted at the inflated layout, so the id lookups below find the dialog's own
		// buttons.
		aQuery = new AQuery(contentView);

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;

		window.setAttributes(params);
		// This overrides the earlier false, so tapping outside the window does close this dialog.
		setCanceledOnTouchOutside(true);

		aQuery
			.id(R.id.gender_dialog_female).clicked(clickListener)
			.id(R.id.gender_dialog_male).clicked(clickListener);
	}
	
	//性别按钮点击监听
	private View.OnClickListener clickListener = new GenderClickListener(this);

	public void setGenderSelectInterface(GenderSelectInterface genderSelectInterface){
		this.genderSelectInterface=genderSelectInterface;
	}
}
