/*
 * Result subclass saying whether a coupon can be claimed and which URL to open. showFlg is a
 * string, so callers compare its text ("1") rather than test a boolean.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

/**
 * 优惠券领取
 */
public class CouponBombEntity extends Result {

	private static final long serialVersionUID = -4936124964505425028L;

	/** 优惠券领取标识(0:不可以领取 1:可以领取) */
	private String showFlg;
	/** 优惠券领取跳转url */
	private String couponBombUrl;

	public CouponBombEntity(String result, String message) {
		super(result, message);
	}

	public String getCouponBombUrl() {
		return couponBombUrl;
	}
	
	public String getShowFlg() {
		return showFlg;
	}

}
