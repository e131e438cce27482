/*
 * Describes one brand record with its name, logo, image, detail text, visibility flag, ordering
 * value, audit fields and deletion flag, all held as Strings and exposed through getters only.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;

public class BrandEntity implements Serializable{
	private static final long serialVersionUID = -27278755399153424L;

	/**
	 *    brandId":1,
	 *   "brandName":"苹果",
	 *   "brandDetail":"品牌详情2",
	 */
	private String brandId;
	private String brandName;
	private String brandLogo;
	private String brandImg;
	private String brandDetail;
	private String isShow;
	/**
	 * sort is text, so ordering brands by plain String comparison puts "10" before "9"; parse it
	 * as a number before using it to order.
	 */
	private String sort;
	private String createPer;
	private String createTime;
	private String updatePer;
	private String updateTime;
	private String delFlg;

	public String getBrandDetail() {
		return brandDetail;
	}

	public String getBrandId() {
		return brandId;
	}

	public String getBrandImg() {
		return brandImg;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getCreatePer() {
		return createPer;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDelFlg() {
		return delFlg;
	}

	public String getIsShow() {
		return isShow;
	}

	public String getSort() {
		return sort;
	}

	public String getUpdatePer() {
		return updatePer;
	}

	public String getUpdateTime() {
		return updateTime;
	}
}
