/*
 * Bottom-sheet dialog offering the album or the camera as the source of a picture. It starts the
 * gallery picker, or the camera permission request, on the given activity. Results therefore
 * arrive in that activity's callbacks under the two request codes, and the dialog itself reads no
 * result. Clicks on both buttons go to one listener, which is given this dialog.
 */
package com.alrabex.smart.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.alrabex.smart.R;

/**
 * 选择头像来源（相册/拍照）的dialog，结果回到 activity 的 onActivityResult / onRequestPermissionsResult
 */
public class PicSelectDialog extends Dialog {

	/** 相册选图，activity 的 onActivityResult 用 data.getData() 取图片 */
	private static final int REQUEST_CODE_GALLERY = 1;
	/** 相机权限，activity 的 onRequestPermissionsResult 在授权后启动相机 */
	private static final int REQUEST_CODE_CAMERA_PERMISSION = 101;

	/**
	 * This activity starts the requests and receives their results.
	 */
	Activity activity;

	public PicSelectDialog(Activity activity) {
		super(activity, R.style.share_dialog_theme);
		getWindow().setWindowAnimations(R.style.Dialog_Animation);

		this.activity = activity;

		initView();
	}

	private void initView() {
		View contentView = LayoutInflater.from(activity).inflate(
				R.layout.pic_select_dialog, null);
		setContentView(contentView);

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Full width, content height and bottom gravity make the window sit as a sheet along the
		// bottom edge. They only apply once setAttributes is called below.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;

		window.setAttributes(params);
		setCanceledOnTouchOutside(true);

		View.OnClickListener clickListener = new PicSelectClickListener(this);
		new AQuery(contentView)
			.id(R.id.album_btn).clicked(clickListener)
			.id(R.id.photograph_btn).clicked(clickListener);
	}

	/**
	 * 打开相册
	 */
	void launchGallery() {
		// ACTION_PICK lets the user choose an item, and the type limits the choice to images of
		// any format.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
	}

	/**
	 * 先申请相机权限，授权后由 activity 启动相机
	 */
	void launchCamera() {
		ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
				REQUEST_CODE_CAMERA_PERMISSION);
	}
}
