/*
 * Represents one shopping-cart line: product and item ids, name, price, quantity, amount, image,
 * freight, currency, specifications, and the owning merchant and store. Every field is public, so
 * code reads and writes them directly, and the getters only mirror those reads.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;
import java.util.List;

public class ShopCartEntity implements Serializable {

    private static final long serialVersionUID = -9179041916240781801L;

	public String id;
	public String userId;
	public String goodsId;
	public String goodsItemId;
	public String goodsItemName;
	public String goodsItemPrice;
	public String goodsItemNum;
	/**
	 * goodsItemAmount is stored, not computed, so changing goodsItemPrice or goodsItemNum leaves
	 * it unchanged. All three are text that callers must parse.
	 */
	public String goodsItemAmount;
	public String goodsImgUrl;
	public String goodsFreight;
	public String goodsItemCurrency;
	public List<SpecificationsEntity> list;
	public String itemColorValue;
	public String createTime;
	public String updateTime;
	public String merchantId;
	public String merchantName;
	public String storeId;
	public String storeName;
	/**
	 * This public selection flag has no getter. It defaults to false on a new instance and is
	 * serialized with the rest of the object.
	 */
	public boolean isCheck;

	/**
	 * newGoodsItemId sits beside goodsItemId as a second item id, and nothing here copies one into
	 * the other.
	 */
	public String newGoodsItemId;

	public String userTrackToken;
	public String mobile;

	public String getCreateTime() {
		return createTime;
	}

	public String getGoodsFreight() {
		return goodsFreight;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsImgUrl() {
		return goodsImgUrl;
	}

	public String getGoodsItemAmount() {
		return goodsItemAmount;
	}

	public String getGoodsItemCurrency() {
		return goodsItemCurrency;
	}

	public String getGoodsItemId() {
		return goodsItemId;
	}

	public String getGoodsItemName() {
		return goodsItemName;
	}

	public String getGoodsItemNum() {
		return goodsItemNum;
	}

	public String getGoodsItemPrice() {
		return goodsItemPrice;
	}

	public String getId() {
		return id;
	}

	public String getItemColorValue() {
		return itemColorValue;
	}

	public List<SpecificationsEntity> getList() {
		return list;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNewGoodsItemId() {
		return newGoodsItemId;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserTrackToken() {
		return userTrackToken;
	}
}
