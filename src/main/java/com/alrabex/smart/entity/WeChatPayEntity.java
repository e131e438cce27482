/*
 * Payment request parameters from the server, added to Result's code and message. Each field is
 * read-only after parsing.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;
import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单参数，原样填入 PayReq
 */
public class WeChatPayEntity extends Result {

	private static final long serialVersionUID = -5523094716420178735L;
	private String appid;
	private String partnerid;
	private String prepayid;
	/**
	 * package is a Java keyword, so the field is named packageX and Gson maps the response key
	 * "package" onto it. Keep this annotation if the field is renamed.
	 */
	@SerializedName("package")
	private String packageX;
	private String noncestr;
	private String timestamp;
	private String sign;

	public WeChatPayEntity(String rescode, String resmsg) {
		super(rescode, resmsg);
	}

	public String getAppid() {
		return appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getPackageX() {
		return packageX;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}
}
