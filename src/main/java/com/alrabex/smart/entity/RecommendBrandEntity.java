/*
 * Brand id and logo address, read-only after parsing.
 */
package com.alrabex.smart.entity;

/**
 * 推荐品牌
 */
public class RecommendBrandEntity {

	private String brandId;
	private String brandLogo;

	public String getBrandId() {
		return brandId;
	}

	public String getBrandLogo() {
		return brandLogo;
	}
}
