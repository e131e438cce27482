/*
 * Describes one purchasable item of a product. It holds the item's color and detail values, parent
 * goodsId, original and sale prices, stock, images, merchant and category links, an item name, a
 * third-party flag with its URL, and audit fields. All values are Strings exposed only through
 * getters.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;

public class CommodityGoodEntity implements Serializable {
    private static final long serialVersionUID = 362601480088474727L;

    /**
     *    itemId : 十大
     *    itemColorValue : 红色
     *    itemDetailValue : 64G
     *    goodsId : 114
     *    originalPrice : 8898
     *    salePrice : 8888
     *    storage : 8888
     *    createPer :
     *    createTime : null
     *    updatePer :
     *    updateTime : null
     *    delFlg : 1
     */
    private String itemId;
    private String itemColorValue;
    private String itemDetailValue;
    private String goodsId;
    /**
     * originalPrice and salePrice are separate strings, so a difference such as 8898 − 8888 = 10
     * comes only after parsing both, and a null on either side must be handled first.
     */
    private String originalPrice;
    private String salePrice;
    private String storage;
    /**
     * imgUrls is a single String, and this class does not split it into separate URLs.
     */
    private String imgUrls;
    private String createPer;
    private String createTime;
    private String updatePer;
    private String updateTime;
    private String delFlg;
    private String merchantId;
    private String categoryId;
    private String merchantName;
    private String goodsItemName;
    /**
     * isThirdParty is kept as text with thirdPartyUrl beside it, and nothing here requires the URL
     * to be present when the flag is set.
     */
    private String isThirdParty;
    private String thirdPartyUrl;

    public String getThirdPartyUrl() {
		return thirdPartyUrl;
	}

	public String getIsThirdParty() {
		return isThirdParty;
	}

	public String getGoodsItemName() {
		return goodsItemName;
	}

	public String getMerchantName() {
		return merchantName;
	}

    public String getCategoryId() {
		return categoryId;
	}

    public String getItemId() {
        return itemId;
    }

    public String getItemColorValue() {
        return itemColorValue;
    }

    public String getItemDetailValue() {
        return itemDetailValue;
    }

    public String getGoodsId() {
        return goodsId;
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

    public String getImgUrls() {
        return imgUrls;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdatePer() {
        return updatePer;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getDelFlg() {
        return delFlg;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getCreatePer() {
        return createPer;
    }
}
