/*
 * Coupon offered at checkout, parsed from the response. isCheck is a local flag for the user's
 * choice and is not part of the response.
 */
package com.alrabex.smart.entity;

/**
 * 下单时可用的优惠券。isContainsBlackList 为 "Y" 时不可选，containsBlackInfo 说明原因
 */
public class CoupontypesListByUserEntity {

	private String couponId;
	private String money;
	private String name;
	private String endTime;
	/**
	 * Compare this with the string "Y".
	 */
	private String isContainsBlackList;
	private String containsBlackInfo;

	/** 是否选中，本地状态 */
	public boolean isCheck;

	public String getCouponId() {
		return couponId;
	}

	public String getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	/**
	 * The name and end time can be replaced on the client after parsing; the other fields have no
	 * setters.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getIsContainsBlackList() {
		return isContainsBlackList;
	}

	public String getContainsBlackInfo() {
		return containsBlackInfo;
	}
}
