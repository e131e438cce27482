package com.alrabex.smart.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 裁剪图片: hands the photo to the system crop screen for a square avatar. The result comes back
 * to the activity's onActivityResult with request code 2 and is written to
 * ImageManager.getCutBitmapFile().
 */
public class CutPhotoUtil {

	private static final int REQUEST_CODE_CUT = 2;

	private static final int AVATAR_SIZE = 300;

	public static void cutPhoto(Activity activity, Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", AVATAR_SIZE);
		intent.putExtra("outputY", AVATAR_SIZE);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(ImageManager.getCutBitmapFile()));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		activity.startActivityForResult(intent, REQUEST_CODE_CUT);
	}
}
