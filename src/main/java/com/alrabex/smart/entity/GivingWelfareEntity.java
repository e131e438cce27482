/*
 * Result subclass reporting how many score units and coupons were granted. Both counts are
 * strings, so arithmetic needs parsing first. The getters return null until a setter or field
 * population fills the values.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.Result;

public class GivingWelfareEntity extends Result {
	/**
	 * 注册时赠送优惠券和钻豆信息
	 */
	private static final long serialVersionUID = -1014257970589561957L;
	/** 赠送钻豆个数 */
	private String giveScore;
	/** 赠送优惠券个数 */
	private String giveCoupons;

	public GivingWelfareEntity(String result, String message) {
		super(result, message);
	}

	public String getGiveScore() {
		return giveScore;
	}

	public void setGiveScore(String giveScore) {
		this.giveScore = giveScore;
	}

	public String getGiveCoupons() {
		return giveCoupons;
	}

	public void setGiveCoupons(String giveCoupons) {
		this.giveCoupons = giveCoupons;
	}

}
