/*
 * One coupon in the user's coupon list, with its state tag, expiry time and coupon-type details.
 */
package com.alrabex.smart.entity;

import java.util.List;

/**
 * 我的优惠券。tag: "1" 已使用, "2" 已过期, "3" 即将过期, "4" 新；endTime 是毫秒时间戳
 */
public class CouponListByStateEntity {

	/**
	 * The tag is a string code, so compare it with "1" to "4" as strings.
	 */
	private String tag;
	/**
	 * The time is milliseconds held as text, so it must be parsed as a long before use as a date.
	 */
	private String endTime;
	private List<ShopCoupontypesDtoBean> shopCoupontypesDto;

	public String getTag() {
		return tag;
	}

	public String getEndTime() {
		return endTime;
	}

	public List<ShopCoupontypesDtoBean> getShopCoupontypesDto() {
		return shopCoupontypesDto;
	}

	/**
	 * 优惠券类型：面额、名称和使用门槛（订单满多少可用）
	 */
	public static class ShopCoupontypesDtoBean {

		private String money;
		private String name;
		private String orderAmountLower;

		public String getMoney() {
			return money;
		}

		public String getName() {
			return name;
		}

		public String getOrderAmountLower() {
			return orderAmountLower;
		}
	}
}
