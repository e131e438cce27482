/*
 * Describes one goods specification with its pricing, stock, merchant and audit fields, all as
 * strings. The fields are public and also have getters, but there are no setters, so values are
 * written either directly on the fields or from outside the class. Each getter only returns its
 * field and adds no conversion or default.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;

/**
 * 商品规格
 */
public class SpecificationsEntity implements Serializable  {

	private static final long serialVersionUID = 6268384689219061146L;
	/**
	 * Public access lets any code overwrite these fields, so a getter returns whatever was last
	 * assigned, or null if nothing was.
	 */
	public String categoryId;
    public String createPer;
    public String createTime;
    public String delFlg;
    public String goodsId;
    public String goodsItemName;
    public String imgUrls;
    public String isThirdParty;
    public String itemColorValue;
    public String itemDetailValue;
    public String itemId;
    public String merchantId; //商户ID
    public String merchantName; //商户名
    /**
     * Both prices are strings; callers must parse them before comparing or doing arithmetic, and
     * must handle null or empty values.
     */
    public String originalPrice;
    public String salePrice;
    /**
     * Stored as text like the prices, so a stock check needs an explicit numeric parse.
     */
    public String storage;
    public String thirdPartyUrl;
    public String updatePer;
    public String updateTime;





    public String getCategoryId() {
        return categoryId;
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

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public String getIsThirdParty() {
        return isThirdParty;
    }

    public String getItemColorValue() {
        return itemColorValue;
    }

    public String getItemDetailValue() {
        return itemDetailValue;
    }

    public String getItemId() {
        return itemId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getStorage() {
        return storage;
    }

    public String getThirdPartyUrl() {
        return thirdPartyUrl;
    }

    public String getUpdatePer() {
        return updatePer;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
