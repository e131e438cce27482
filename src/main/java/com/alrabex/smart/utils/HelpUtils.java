/*
 * Static helpers for the UI. One downloads a URL's bytes and decodes them into a Bitmap for a
 * callback, and another turns a Bitmap into PNG bytes. Others split ';'-separated strings, convert
 * between dp and px using the display density, read the screen size, and resize views to a
 * fraction of the screen width. The last two flatten a JSON array of key/value entries into one
 * space-separated string. The view-sizing helpers all go through screenWidth, and no state is kept
 * between calls.
 */
package com.alrabex.smart.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.alrabex.smart.entity.KeyValueEntity;
import com.alrabex.smart.entity.KeyValueParent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.StringTokenizer;

public class HelpUtils {

	/**
	 * <p>加载回调接口</p>
	 */
	public interface loadsuccessedInterface {

		/**
		 * <p>加载成功之后需要做的操作</p>
		 * @param bitmap
		 */
		public void Successed(Bitmap bitmap);

	}

	/**
	 * 获取网络图片
	 * @param url
	 * @param successedInterface
	 * @return
	 */
	public static Bitmap GetLocalOrNetBitmap(String url, loadsuccessedInterface successedInterface) {
		// Runs the whole download and decode on the calling thread, and the callback fires before
		// the method returns, with the same Bitmap. On IOException the callback is skipped and
		// null is returned. If the bytes cannot be decoded, decodeByteArray yields null and the
		// callback receives null.
		Bitmap bitmap = null;
		InputStream in = null;
		BufferedOutputStream out = null;
		try {
			in = new BufferedInputStream(new URL(url).openStream(), 1024);
			final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, 1024);
			copyStream(in, out);
			// The flush is needed because the buffered stream can still hold up to 1024 bytes, and
			// toByteArray would miss them.
			out.flush();
			final byte[] data = dataStream.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			successedInterface.Successed(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Writing only `read` bytes keeps a short last chunk from carrying stale bytes left over from
	 * the previous chunk.
	 */
	private static void copyStream(InputStream in, OutputStream out) throws IOException {
		final byte[] b = new byte[1024];
		int read;
		while ((read = in.read(b)) != -1) {
			out.write(b, 0, read);
		}
	}

	/**
	 * 将bipmap文件转换成一个byte[] 数组
	 * @param bmp 传入要转换的bitmap文件
	 * @param needRecycle 是否需要释放内存
	 * @return 返回转换之后的byte[] 数据
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// Recycling comes after compress has written the pixels into output, so the returned bytes
		// stay valid. When needRecycle is true, the caller must not use bmp afterwards.
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 
	 * 将String转换成Array；例如String："15;1;"类型，转换为数组之后是["15","1"]
	 * @param str 以";"分隔的字符串
	 * @return 返回转换好的数组
	 */
	public static String[] convertStrToArray(String str)  {
		
		// StringTokenizer drops empty tokens, so ";15;;1;" gives ["15","1"] and "" gives an empty
		// array. countTokens sizes the array before the loop fills it.
		StringTokenizer st = new StringTokenizer(str, ";");
		String[] strArray = new String[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens()) {
			strArray[i] = st.nextToken();
			i++;
		}
		return strArray;
	}



	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest integer: 100 px at
		// density 3.0 gives 33.33 + 0.5 = 33.83, which becomes 33.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * dp转px
	 * 
	 * @param dpValue
	 * @return
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Uses the same rounding as px2dip: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 获取屏幕密度
	 * 
	 * @return
	 */
	public static float screenDensity(Context context) {
		// density is the scale factor relative to a 160 dpi screen, for example 2.0; it is not a
		// dpi value.
		float densityDpi = context.getResources().getDisplayMetrics().density;
		return densityDpi;
	}

	/**
	 * 获取屏幕宽:px
	 * 
	 * @return
	 */
	public static int screenWidth(Context context) {
		WindowManager wmManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		return wmManager.getDefaultDisplay().getWidth();
	}

	/**
	 * 
	 * 屏幕的高:px
	 * 
	 */
	public static int screenHeight(Context context) {
		WindowManager wmManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		return wmManager.getDefaultDisplay().getHeight();
	}

	/**
	 * 设置图片的高为屏幕宽度的一半
	 * 
	 * @param view
	 */
	public static void setImageViewMathParent(Context context, ImageView view) {
		// The view must already have layout params, from inflation or from a parent. On a 1080 px
		// wide screen the height becomes 540, and FIT_XY stretches the image to fill it.
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		int height = (int) (1 * HelpUtils.screenWidth(context) / 2f);
		layoutParams.height = height;
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * 图片的高为屏幕宽度的2/3
	 * 
	 * @param context
	 * @param view
	 */
	public static void setImageViewMathParentBig(Context context,
			ImageView view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		int height = (int) (2 * HelpUtils.screenWidth(context) / 3f);
		layoutParams.height = height;
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * view的高为屏幕宽度的2/3
	 * 
	 * @param context
	 * @param view
	 */
	public static void setViewMathParentBig(Context context, View view) {
		// Gives the same 2/3-width height as setImageViewMathParentBig (1080 px wide gives 720),
		// but does not change any scale type.
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		int height = (int) (2 * HelpUtils.screenWidth(context) / 3f);
		layoutParams.height = height;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * 根据手机分辨率获取商品详情的初始化的高（屏幕高度）
	 * <p>
	 * 
	 * @param context
	 */
	public static int setGoodsInitHeight(Context context) {
		// The context must be an Activity for this cast to succeed; the value returned is the
		// display height in pixels from getMetrics.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int total_width = displayMetrics.widthPixels;
		int total_heigth = displayMetrics.heightPixels;

		return total_heigth;

	}
	public static String getValue(final String json) {
		// The input is wrapped as {"list": json}, so json must be a JSON array or null. Malformed
		// text makes fromJson throw JsonSyntaxException, which is not caught here.
		KeyValueParent keyValueParent = new Gson().fromJson("{\"list\":"
				+ json + "}", new ValueListToken().getType());
		String values = "";
		if (keyValueParent != null && keyValueParent.getList() != null
				&& keyValueParent.getList().size() > 0) {
			// Each value is followed by one space, so entries with values 红 and L give "红 L " with
			// a trailing space. An empty or null list gives "".
			for (KeyValueEntity keyValueEntity : keyValueParent.getList()) {
				values += keyValueEntity.getValue() + " ";
			}
		}
		return values;
	}
	public static String getKeyValue(final String json) {
		KeyValueParent keyValueParent = new Gson().fromJson("{\"list\":"
				+ json + "}", new KeyValueListToken().getType());
		String keyvalues = "";
		if (keyValueParent != null && keyValueParent.getList() != null
				&& keyValueParent.getList().size() > 0) {
			for (KeyValueEntity keyValueEntity : keyValueParent.getList()) {
				// Each entry becomes key:value plus a space, for example "颜色:红 尺码:L ".
				keyvalues += keyValueEntity.getKey() + ":"
						+ keyValueEntity.getValue() + " ";
			}
		}
		return keyvalues;
	}
}
