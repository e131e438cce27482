/*
 * Keeps login and app state in SharedPreferences across three files. "LoginInfo" holds per-user
 * data, and the string values written there pass through SecretUtil.encryption, then
 * SecretUtil.decryption on reading. "SAVE_APP_STATE" holds plain-text app state. The file named by
 * TIME_MILLIS holds one long per caller tag. Every method returns early on a null context, and
 * getters fall back to a default when the key is absent or decryption throws. Writers use commit,
 * so the data is stored when they return.
 */
package com.alrabex.smart.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.entity.Avatar;
import com.alrabex.smart.entity.LoginUserEntity;
import com.alrabex.smart.utils.secret.SecretUtil;

public class SharedPreferencesUtil {
	/**
	 * Matches the literal key that getIsFirstIn and saveIsFirstIn use in "LoginInfo".
	 */
	public static final String IS_FIRST_IN = "IS_FIRST_IN";
	/**
	 * Names a preferences file, not a key; saveTimeMillis and getTimeMillis store one long per tag
	 * inside it.
	 */
	public static final String TIME_MILLIS = "TIME_MILLIS";
	public static final String GUID_COMPONENTS = "GUID_COMPONENTS";	
	public static final String SAVE_GUID_COMPONENT = "SAVE_GUID_COMPONENT";
	public static final String SAVE_ISVISIABLE = "SAVE_ISVISIABLE";
	/**
	 * Same text as the key under which SaveUser and getUserMobile keep the encrypted mobile
	 * number.
	 */
	public static final String SAVE_USER_MOBILE = "SAVE_USER_MOBILE";
	public static final String SAVA_SHARE_WAY = "SAVA_SHARE_WAY";
	/**
	 * The TAG_ keys live in "LoginInfo", so reset also removes the gesture password and the home
	 * and lock flags.
	 */
	public static final String TAG_GESTURE = "gesture";
	public static final String TAG_HOME_PRESS = "homePress";
	public static final String TAG_ISLOCKED = "islocked";
	
	
	
	public static String getIdentityName(Context context) {
		String identityName = "";
		if (context == null) {
			return identityName;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		String encryptionData = preferences.getString("SAVE_IDENTITY_NAME", "");
		try {
			// The empty check skips decryption when nothing is stored, leaving ""; most getters
			// below use the same guard.
			if(!TextUtils.isEmpty(encryptionData)){
				identityName = SecretUtil.decryption(encryptionData);
			}
		} catch (EcommerceException e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
		return identityName;
	}
	
	
	/**
	 * 
	 * <p>将用户信息存储到本地</p>
	 * @param context
	 * @param entity 用户信息实体
	 */
	public static void SaveUser(Context context, LoginUserEntity entity){
		if (context == null) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		try{
			// If encrypting the id throws, neither value is put. If only the mobile fails, the id
			// is still put. commit runs either way, so a failure leaves either just the new id or
			// the old values.
			editor.putString("SAVE_USER_ID", SecretUtil.encryption(entity.getUserId()));
			editor.putString("SAVE_USER_MOBILE", SecretUtil.encryption(entity.getMobile()));
		}catch(EcommerceException e){
			e.printStackTrace();
		}
		editor.commit();
	}
	
	/**
	 * 
	 * 存储头像信息到本地
	 * @param context
	 * @param avatar
	 */
	public static void SaveAvatar(Context context, Avatar avatar){
		if (context == null) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		try {
			// Same pattern as SaveUser: a failure on the original URL still commits the dispose
			// URL.
			editor.putString("SAVE_USER_AVARAR_DISOPSE_URL", SecretUtil.encryption(avatar.getImageIconDispose()));
			editor.putString("SAVE_USER_AVARAR_ORIGINAL_URL", SecretUtil.encryption(avatar.getImageIconOriginal()));
		}catch (EcommerceException e) {
			e.printStackTrace();
		}
		editor.commit();
		
	}
	
	/**
	 * 
	 * 重置登录信息
	 * @param context
	 */
	public static void reset(Context context){
		if(context == null){
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// clear() removes every key in "LoginInfo", including IS_FIRST_IN, so getIsFirstIn returns
		// true afterwards. The other two files are untouched.
		editor.clear().commit();
	}
	
	/**
	 * 
	 * <p>获取当前登录用户的用户ID</p>
	 * @param context
	 * @return
	 */
	public static String getUserId(Context context){
		// Unlike the other getters, this one defaults to null, so callers get null for a null
		// context, an absent id or a failed decryption.
		String userId = null;
		if(context != null){
			SharedPreferences preferences = context.getSharedPreferences(
					"LoginInfo", Context.MODE_PRIVATE);
			String encryptionData = preferences.getString("SAVE_USER_ID", "");
			try {
				if(!TextUtils.isEmpty(encryptionData)){
					userId = SecretUtil.decryption(encryptionData);
				}
			} catch (EcommerceException e) {
				Log.e("SharedPreferencesUtil", e.getMessage(), e);
			}
		}
		return userId;
	}
	
	
	/**
	 * 
	 * <p>获取当前登录用户的uuid</p>
	 * @param context
	 * @return
	 */
	public static String getUuid(Context context){
		String uuid = "";
		if(context == null){
			return uuid;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		String encryptionData = preferences.getString("SAVE_USER_UUID", "");
		try {
			if(!TextUtils.isEmpty(encryptionData)){
				uuid = SecretUtil.decryption(encryptionData);
			}
		} catch (EcommerceException e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
		return uuid;
	}
	
	/**
	 * 
	 * <p>获取当前登录用户的用户名称</p>
	 * @param context
	 * @return
	 */
	public static String getUserName(Context context){
		String userName = "";
		if(context == null){
			return userName;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		try {
			// There is no empty check here, so decryption is called even when the key is absent,
			// and the result then depends on SecretUtil. Only an EcommerceException leaves "".
			userName = SecretUtil.decryption(preferences.getString("SAVE_USER_NAME", ""));
		} catch (EcommerceException e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
		return userName;
	}
	
	
	public static String getBindingPhone(Context context){
		String bindingPhone = "";
		if(context == null){
			return bindingPhone;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		String encryptionData = preferences.getString("SAVE_BINDDING_PHONE", "");
		try {
			if(!TextUtils.isEmpty(encryptionData)){
				bindingPhone = SecretUtil.decryption(encryptionData);
			}
		} catch (EcommerceException e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
		return bindingPhone;
	}
	
	public static String getEmail(Context context){
		String email = "";
		if(context == null){
			return email;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		String encryptionData = preferences.getString("SAVE_MAIL", "");
		try {
			if(!TextUtils.isEmpty(encryptionData)){
				email = SecretUtil.decryption(encryptionData);
			}
		} catch (EcommerceException e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
		return email;
	}
	
	/**
	 * 
	 * <p>获取当前登录用户的用户手机号码</p>
	 * @param context
	 * @return
	 */
	public static String getUserMobile(Context context){
		String userMobile = "";
		if(context == null){
			return userMobile;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		// Reads the value SaveUser encrypts from entity.getMobile().
		String encryptionData = preferences.getString("SAVE_USER_MOBILE", "");
		try {
			if(!TextUtils.isEmpty(encryptionData)){
				userMobile = SecretUtil.decryption(encryptionData);
			}
		} catch (EcommerceException e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
		return userMobile;
	}
	
	/**
	 * 
	 * <p>获取当前登录用户的头像地址</p>
	 * @param context
	 * @return
	 */
	public static String getAvatarDisposeUrl(Context context){
		String avatarUrl = "";
		if(context == null){
			return avatarUrl;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		// Reads the key SaveAvatar fills from getImageIconDispose; getAvatarOriginalUrl reads the
		// separate original-URL key.
		String encryptionData = preferences.getString("SAVE_USER_AVARAR_DISOPSE_URL", "");
		try {
			if(!TextUtils.isEmpty(encryptionData)){
				avatarUrl = SecretUtil.decryption(encryptionData);
			}
		} catch (EcommerceException e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
		return avatarUrl;
	}
	
	public static String getAvatarOriginalUrl(Context context){
		String avatarUrl = "";
		if(context == null){
			return avatarUrl;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		String encryptionData = preferences.getString("SAVE_USER_AVARAR_ORIGINAL_URL", "");
		try {
			if(!TextUtils.isEmpty(encryptionData)){
				avatarUrl = SecretUtil.decryption(encryptionData);
			}
		} catch (EcommerceException e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
		return avatarUrl;
	}
	
	/**
	 * 
	 * <p>获取当前登录用户的邮箱是否正确验证</p>
	 * @param context
	 * @return
	 */
	public static String getEmailValidate(Context context){
		String validate = "";
		if(context == null){
			return validate;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		String encryptionData = preferences.getString("SAVE_USER_VALIDATE_EMAIL", "");
		try {
			if(!TextUtils.isEmpty(encryptionData)){
				validate = SecretUtil.decryption(encryptionData);
			}
		} catch (EcommerceException e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
		return validate;
	}
	
	/**
	 * 
	 * <p>获取当前登录用户的银行卡是否正确验证</p>
	 * @param context
	 * @return
	 */
	public static String getBankCardValidate(Context context){
		String validate = "";
		if(context == null){
			return validate;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		String encryptionData = preferences.getString("SAVE_BANK_CARD_VALIDATE", "");
		try {
			if(!TextUtils.isEmpty(encryptionData)){
				validate = SecretUtil.decryption(encryptionData);
			}
		} catch (EcommerceException e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
		return validate;
	}

	/**
	 * 
	 * <p>保存当前登录用户的银行卡已验证</p>
	 * @param context
	 */
	public static void setBankCardValidate(Context context){
		if(context == null){
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		try {
			// Stores the encrypted marker "Y", which getBankCardValidate then returns. commit sits
			// inside the try, so a failed encryption writes nothing.
			editor.putString("SAVE_BANK_CARD_VALIDATE", SecretUtil.encryption("Y"));
			editor.commit();
		} catch (EcommerceException e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
	}

	/**
	 * 
	 * <p>获取当前登录用户的手机是否正确验证</p>
	 * @param context
	 * @return
	 */
	public static String getMolbieValidate(Context context){
		String validate = "";
		if(context == null){
			return validate;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		String encryptionData = preferences.getString("SAVE_USER_VALIDATE_MOBILE", "");
		try {
			if(!TextUtils.isEmpty(encryptionData)){
				validate = SecretUtil.decryption(encryptionData);
			}
		} catch (EcommerceException e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
		return validate;
	}
	
	/**
	 * 保存时间
	 * 
	 * @param context
	 * @param premillis
	 * @param tag
	 */
	public static void saveTimeMillis(Context context, long premillis, String tag) {
		if (context == null) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				TIME_MILLIS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// These values sit in a separate file, so reset does not clear them.
		editor.putLong(tag, premillis);
		editor.commit();
	}
	
	/**
	 * 获取时间
	 * 
	 * @param context
	 * @param tag
	 */
	public static long getTimeMillis(Context context, String tag) {
		long time = 0;
		if (context == null) {
			return time;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				TIME_MILLIS, Context.MODE_PRIVATE);
		try {
			// A return of 0 also means "never saved". getLong throws ClassCastException if the tag
			// holds a non-long value, and the catch then returns 0.
			time = preferences.getLong(tag, 0);
		}catch (Exception e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
		return time;
	}
	
	
	public static boolean getIsFirstIn(Context context){
		boolean isFirstIn = true;
		if(context == null){
			return isFirstIn;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		// Defaults to true until saveIsFirstIn stores false. Nothing here writes true back; only
		// reset removes the key.
		isFirstIn = preferences.getBoolean("IS_FIRST_IN", true);
		return isFirstIn;
	}
	
	public static void saveIsFirstIn(Context context){
		if(context == null){
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("IS_FIRST_IN", false);
		editor.commit();
	}


	/**
	 * 保存是否第一次进入
	 * @param context
	 * @param isFirst
	 */
	public static void saveFirstWelcome(Context context,boolean isFirst) {
		if (context == null){
			return;
		}
		// This welcome flag lives in "SAVE_APP_STATE", separate from IS_FIRST_IN, so reset leaves
		// it unchanged.
		SharedPreferences preferences = context.getSharedPreferences(
				"SAVE_APP_STATE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("SAVE_FIRST_WELCOME", isFirst);
		editor.commit();
	}

	/**
	 * 获取是否第一次进入
	 * @param context
	 * @return
	 */
	public static boolean isFirstWelcome(Context context) {
		boolean isFirst = true;
		if (context == null){
			return  isFirst;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences("SAVE_APP_STATE",Context.MODE_PRIVATE);
		if (sharedPreferences != null){
			isFirst = sharedPreferences.getBoolean("SAVE_FIRST_WELCOME",isFirst);
		}
		return  isFirst;
	}


	/**
	 * 保存手势密码
	 * @param context
	 * @param pwd
	 */
	public static void saveGesturePassword(Context context, String pwd){
		if(context == null){
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		try {
			// If encryption throws, commit writes nothing new and the previous gesture password
			// stays.
			editor.putString(TAG_GESTURE, SecretUtil.encryption(pwd));
		} catch (EcommerceException e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
		editor.commit();
	}

	public static String getGesturePassWord(Context context){
		String pwd = "";
		if(context == null){
			return pwd;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		String encryptionData = preferences.getString(TAG_GESTURE, "");
		try {
			if(!TextUtils.isEmpty(encryptionData)){
				// Returns "" when no gesture password is stored or it cannot be decrypted.
				pwd = SecretUtil.decryption(encryptionData);
			}
		} catch (EcommerceException e) {
			Log.e("SharedPreferencesUtil", e.getMessage(), e);
		}
		return pwd;
	}

	/**
	 * 保存手机是否home
	 * @param pwd
	 */
	public static void saveHome(Context context,boolean pwd){
		if(context == null){
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(TAG_HOME_PRESS, pwd);
		editor.commit();
	}

	public static boolean isHome(Context context){
		boolean isHome = false;
		if(context == null){
			return isHome;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		if (preferences != null){
			isHome = preferences.getBoolean(TAG_HOME_PRESS, false);
		}
		return isHome;
	}

	/**
	 * 保存锁屏状态
	 * @param isLocked
	 */
	public static void saveIsLocked(Context context,boolean isLocked){
		if(context == null){
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(TAG_ISLOCKED, isLocked);
		editor.commit();
	}

	public static boolean isLocked(Context context){
		boolean isLocked = false;
		if(context == null){
			return isLocked;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"LoginInfo", Context.MODE_PRIVATE);
		// A missing preferences object counts as locked; otherwise the default is unlocked.
		if (preferences == null){
			isLocked = true;
		} else {
			isLocked = preferences.getBoolean(TAG_ISLOCKED, false);
		}
		return isLocked;
	}

	/**
	 * 保存登录用户名
	 */
	public static void saveHistoryUser(Context context,String userName){
		if(context == null){
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"SAVE_APP_STATE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Stored in plain text in "SAVE_APP_STATE". The key shares its name with the encrypted
		// user name in "LoginInfo", but the files differ, so getUserName never sees this value and
		// reset keeps it.
		editor.putString("SAVE_USER_NAME", userName);
		editor.commit();
	}

	/**
	 * 获取登录用户名
	 * @param context
	 * @return
	 */
	public static String getHistoryUser(Context context) {
		String userName = "";
		if (context == null) {
			return userName;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"SAVE_APP_STATE", Context.MODE_PRIVATE);
		userName = preferences.getString("SAVE_USER_NAME","");
		return userName;
	}

	/**
	 * 保存支付来源 (e.g. "FROM_PURCHASE", "FROM_SMART_BEAN"); the pay result handlers switch on it.
	 */
	public static void saveFromWherePay(Context context, String from) {
		if (context == null) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"SAVE_APP_STATE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Only one source is kept; each call overwrites the previous one.
		editor.putString("SAVE_FROM_WHERE_PAY", from);
		editor.commit();
	}

	/**
	 * 获取支付来源; "" if none was saved.
	 */
	public static String getFromWherePay(Context context) {
		String from = "";
		if (context == null) {
			return from;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"SAVE_APP_STATE", Context.MODE_PRIVATE);
		from = preferences.getString("SAVE_FROM_WHERE_PAY", "");
		return from;
	}

	/**
	 * 保存正在支付的订单号, read back by the pay-success screen.
	 */
	public static void saveOrderID(Context context, String orderId) {
		if (context == null) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"SAVE_APP_STATE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Holds one order id at a time; a later save replaces it.
		editor.putString("SAVE_ORDER_ID", orderId);
		editor.commit();
	}

	/**
	 * 获取订单号; "" if none was saved.
	 */
	public static String getOrderId(Context context) {
		String orderId = "";
		if (context == null) {
			return orderId;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"SAVE_APP_STATE", Context.MODE_PRIVATE);
		orderId = preferences.getString("SAVE_ORDER_ID", "");
		return orderId;
	}

	/**
	 * 保存推送 clientId (Getui). It belongs to the device, so it sits in "SAVE_APP_STATE" and
	 * survives reset.
	 */
	public static void saveClientId(Context context, String clientId) {
		if (context == null) {
			return;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"SAVE_APP_STATE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("SAVE_CLIENT_ID", clientId);
		editor.commit();
	}
}
