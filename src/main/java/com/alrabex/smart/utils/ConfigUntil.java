package com.alrabex.smart.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.DisplayMetrics;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device and package facts.
 */
public class ConfigUntil {

	/**
	 * @return 屏幕宽高, index 0 the width and 1 the height, in pixels
	 */
	public static int[] getScreenWidthAndHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	/**
	 * 应用签名: the MD5 of each signing certificate as lower-case hex, the form the WeChat open
	 * platform asks for; "" when the package has no signature or cannot be read.
	 */
	public static String getSignature(Context context) {
		StringBuilder builder = new StringBuilder();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// A package without signing information (an unsigned or test install) has none.
			if (info.signatures != null) {
				for (Signature signature : info.signatures) {
					for (byte b : digest.digest(signature.toByteArray())) {
						builder.append(String.format("%02x", b & 0xff));
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("ConfigUntil", e.getMessage(), e);
		} catch (NoSuchAlgorithmException e) {
			Log.e("ConfigUntil", e.getMessage(), e);
		}
		return builder.toString();
	}
}
