/*
 * encryption turns UTF-8 text into 3DES-CBC ciphertext, then Base64 without line breaks;
 * decryption reverses those steps. Both build a fresh Cipher through cipher(mode) on every call.
 * Any failure, such as bad Base64, wrong padding or an unusable key, becomes an EcommerceException
 * carrying Result "-2".
 */
package com.alrabex.smart.utils.secret;

import android.text.TextUtils;
import android.util.Base64;

import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.Result;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES (DESede/CBC/PKCS5Padding, Base64) used for the request protocol and for the values kept in
 * SharedPreferences. Key and IV come from native code (JNIUtils) through Ecommerce.checkKEY.
 */
public class SecretUtil {

	/**
	 * Both values are public, mutable and read again on every call.
	 */
	public static String SECRET_KEY = "";
	public static String IV = "";

	private static final String ENCODING = "UTF-8";

	/**
	 * 加密
	 */
	public static String encryption(String plainText) throws EcommerceException {
		try {
			Cipher cipher = cipher(Cipher.ENCRYPT_MODE);
			byte[] encryptData = cipher.doFinal(plainText.getBytes(ENCODING));
			return Base64.encodeToString(encryptData, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	/**
	 * 解密
	 */
	public static String decryption(String encryptText) throws EcommerceException {
		try {
			Cipher cipher = cipher(Cipher.DECRYPT_MODE);
			// NO_WRAP must match the flag used by encryption for the text to decode the same way.
			byte[] decryptData = cipher.doFinal(Base64.decode(encryptText, Base64.NO_WRAP));
			return new String(decryptData, ENCODING);
		} catch (Exception e) {
			throw new EcommerceException(e, new Result("-2"));
		}
	}

	private static Cipher cipher(int mode) throws Exception {
		if (TextUtils.isEmpty(SECRET_KEY) || TextUtils.isEmpty(IV)) {
			// Runs only when either value is empty; the key is then built from whatever SECRET_KEY
			// holds afterwards.
			Ecommerce.checkKEY(null);
		}
		Key key = SecretKeyFactory.getInstance("desede")
				.generateSecret(new DESedeKeySpec(SECRET_KEY.getBytes(ENCODING)));
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		// CBC with DESede needs an 8-byte IV, or init throws.
		cipher.init(mode, key, new IvParameterSpec(IV.getBytes(ENCODING)));
		return cipher;
	}
}
