/*
 * Wraps android.util.Log so that nothing is logged until initialize has found the app debuggable.
 * While disabled, every wrapper returns 0 without logging. Each wrapper adds a fixed prefix to the
 * tag. debugEnabled is shared static state that starts false, so initialize must run early, before
 * any log output is wanted.
 */
package com.alrabex.smart.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class LogUtils {
	
	private static boolean debugEnabled = false;

	public static int d(String tag, String msg) {
		if (!debugEnabled) {
			return 0;
		}
		return Log.d("Lincomb-" + tag, msg);
	}

	public static int d(String tag, String msg, Throwable thr) {
		if (!debugEnabled) {
			return 0;
		}
		return Log.d("Lincomb-" + tag, msg, thr);
	}

	public static int e(String tag, String msg) {
		if (!debugEnabled) {
			return 0;
		}
		return Log.e("Lincomb-" + tag, msg);
	}

	public static int e(String tag, String msg, Throwable thr) {
		if (!debugEnabled) {
			return 0;
		}
		return Log.e("Lincomb-" + tag, msg, thr);
	}

	public static int i(String tag, String msg) {
		if (!debugEnabled) {
			return 0;
		}
		return Log.i("Lincomb-" + tag, msg);
	}

	public static int i(String tag, String msg, Throwable thr) {
		if (!debugEnabled) {
			return 0;
		}
		return Log.i("Lincomb-" + tag, msg, thr);
	}

	public static void initialize(Context context) {
		debugEnabled = isDebuggable(context);
	}

	/**
	 * Checks FLAG_DEBUGGABLE in the app's own ApplicationInfo, which comes from the manifest's
	 * debuggable attribute. If the package lookup fails, it reports false.
	 */
	public static boolean isDebuggable(Context context) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo appInfo = null;
		try {
			appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE;
	}

	public static int v(String tag, String msg) {
		if (!debugEnabled) {
			return 0;
		}
		return Log.v("Lincomb-" + tag, msg);
	}

	public static int v(String tag, String msg, Throwable thr) {
		if (!debugEnabled) {
			return 0;
		}
		return Log.v("Lincomb-" + tag, msg, thr);
	}

	public static int w(String tag, String msg) {
		if (!debugEnabled) {
			return 0;
		}
		return Log.w("Lincomb-" + tag, msg);
	}

	public static int w(String tag, String msg, Throwable thr) {
		if (!debugEnabled) {
			return 0;
		}
		return Log.w("Lincomb-" + tag, msg, thr);
	}

	public static int w(String tag, Throwable thr) {
		if (!debugEnabled) {
			return 0;
		}
		return Log.w("Lincomb-" + tag, thr);
	}
	
	/**
	 * 分段输出E日志
	 * @param tag
	 * @param content
	 */
    public static void logE(String tag, String content) {
        if(debugEnabled) {
	        // The condition amounts to a length over 2000; exactly 2000 characters go out in one
	        // call. logE uses the tag as given, without the prefix.
	        if ((content.length()>=2000)&&(content.length()!=2000)) {
	            // For example, 4500 characters of non-repeating text are logged as 2000, 2000 and
	            // 500. Note that replace removes every occurrence of the chunk, not just the
	            // leading one.
	            while (content.length() > 2000) {
	                String logContent = content.substring(0, 2000);
	                content = content.replace(logContent, "");
	                Log.e(tag, logContent);
	            }
	            Log.e(tag, content);
	        } else {
	            Log.e(tag, content);
	        }
        }
	}
}
