package com.alrabex.smart.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidityUtils {

	/** 中国大陆手机号: 11 digits starting 13-19 */
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * The login and password screens show the number as "138 1234 5678", so spaces are ignored.
	 */
	public static boolean checkPhone(String phone) {
		return PHONE.matcher(phone.replace(" ", "")).matches();
	}
}
