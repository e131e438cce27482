/*
 * Read-only pair of a goods id and its image URL. There are no setters, so the values come from
 * direct field population.
 */
package com.alrabex.smart.entity;

/**
 * 品牌推荐实体
 */

public class RecomendBrandGoodsListEntity {


	/** 商品ID */
	private String goodsId;
	/** 商品图片 */
	private String showImgUrl2;

	public String getGoodsId() {
		return goodsId;
	}

	public String getShowImgUrl2() {
		return showImgUrl2;
	}
}
