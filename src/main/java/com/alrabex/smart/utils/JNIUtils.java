package com.alrabex.smart.utils;

import android.content.Context;

public class JNIUtils {
	
	static {
		// Runs once on first use of the class; if loading fails, neither native method can be
		// called.
		System.loadLibrary("ecommerce_check");
	}
	
	/**
	 * <p>获取加密请求数据使用的秘钥</p>
	 * @param context
	 * @return
	 */
	public native static String get3DESKey(Context context);
	
	/**
	 * <p>获取加密请求数据使用的向量</p>
	 * @param context
	 * @return
	 */
	public native static String get3DESVi(Context context);

}
