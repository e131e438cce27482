/*
 * Stand-in for the zxing camera scanner base (the capture screen of the zxing Android client),
 * which no registry serves. There is no camera: the "preview" reads the code text handed over in
 * the Intent extra EXTRA_SCAN_TEXT, decodes it into a zxing Result and delivers that to
 * handleDecode(Result, Bitmap, float) on the main thread, as the camera's decode thread would.
 */
package com.alrabex.smart.scan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alrabex.smart.base.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/**
 * 扫码界面的基类。预览开始（onResume、restartPreviewAfterDelay）时，待识别的码交给 handleDecode。
 */
public class CaptureActivity extends BaseActivity {

	/** 预览中“看到”的码的文本 */
	public static final String EXTRA_SCAN_TEXT = "com.alrabex.smart.scan.CaptureActivity.EXTRA_SCAN_TEXT";

	private final Handler handler = new Handler(Looper.getMainLooper());
	/** 还没交给 handleDecode 的码 */
	private String pendingText;

	private final Runnable startPreview = new Runnable() {
		@Override
		public void run() {
			if (pendingText != null) {
				String text = pendingText;
				pendingText = null;
				handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null, 1f);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pendingText = getIntent().getStringExtra(EXTRA_SCAN_TEXT);
	}

	/**
	 * 子类在 onCreate 里自己 setContentView
	 */
	@Override
	public void contentView() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.post(startPreview);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(startPreview);
	}

	/**
	 * 识别成功。码已取走，预览重新开始前不会再交出结果；没有相机，无需停止预览
	 */
	public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
	}

	/**
	 * delayMs 毫秒后重新开始预览
	 */
	public void restartPreviewAfterDelay(long delayMs) {
		handler.removeCallbacks(startPreview);
		handler.postDelayed(startPreview, delayMs);
	}
}
