/*
 * Describes a single purchasable item of a product. It links the item to its product, category and
 * merchant by id and carries its prices, stock, images and third-party link as text behind
 * getters. No member of the class writes the fields, so they stay null on a plain new instance.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;

public class GoodsItemEntity implements Serializable {
    private static final long serialVersionUID = 5928454229036114090L;

    private String categoryId;
    private String createPer;
    private String createTime;
    /**
     * delFlg and isThirdParty are flags stored as String. Their accepted values are not fixed
     * here, so compare them as text rather than parse them as booleans.
     */
    private String delFlg;
    private String goodsId;
    private String goodsItemName;
    private String imgUrls;
    private String isThirdParty;
    private String itemColorValue;
    private String itemDetailValue;
    private String itemId;
    private String merchantId;
    private String merchantName;
    /**
     * originalPrice and salePrice are separate text values. Nothing here checks that the sale
     * price is lower or that either one parses as a number.
     */
    private String originalPrice;
    private String salePrice;
    private String storage;
    private String thirdPartyUrl;
    private String updatePer;
    private String updateTime;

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
