package com.alrabex.smart.utils;

/**
 * 常量
 */
public class Constants {

	/** 用户注册协议 page, opened from the login screen's agreement link on the requests' host */
	public static final String AGREEMENT_LOGIN = "/toWebGoodsPage/registerAgreement";
}
