/*
 * Holds one product record as a bag of text values (identifiers, names, prices, counts, selling
 * times, image links and its item list), all exposed through read-only getters. The class has no
 * constructor or setter that writes the private fields, so a plain new instance returns null from
 * every getter, and any value must arrive from outside the class. Only the public flag
 * isCheckGoods can be changed directly. Numbers and times are kept as String, so callers parse
 * them and must handle null or non-numeric text themselves.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;
import java.util.List;

public class CommodityHomeEntity implements Serializable {
    /**
     * Public, mutable and without a getter. It starts false and, being neither static nor
     * transient, is written out with the rest of the object when serialized.
     */
    public boolean isCheckGoods;

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes. Altering it makes old streams fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3853112981863464496L;

    private String boxCount;
    private String brandId;
    private String brandName;
    private String categoryId;
    private String categoryName;
    private String collectionCount;
    private String endSellingTime;
    private String goodsDetail;
    private String goodsDetailUrl;
    private String goodsFreight;
    private String goodsId;
    /**
     * This is the only nested collection. The getter hands back this same list reference, so edits
     * made by a caller change this object's contents.
     */
    private List<CommodityGoodEntity> goodsItemDto;
    private String goodsName;
    private String goodsNumber;
    /**
     * Prices such as goodsPrice and oldPrice are text, so comparing them as strings orders "10.00"
     * before "9.00". Convert them before any arithmetic or comparison.
     */
    private String goodsPrice;
    private String goodsPromotionName;
    private String goodsStatus;
    private String goodsUnit;
    private String isCollection;
    private String isReturnSevendays;
    private String limitNum;
    private String limitWay;
    private String merchantId;
    private String merchantName;
    private String oldPrice;
    private String orginPlace;
    private String ortherPrice;
    private String packageBill;
    private String saleType;
    private String showImgUrl1;
    private String showImgUrl2;
    /**
     * Despite the name, this holds a single String, not a list or array.
     */
    private String showImgUrl2Arr;
    private String soldCount;
    private String startSellingTime;
    private String storage;
    private String storeId;
    private String storeName;
    private String weight;

    public String getBoxCount() {
        return boxCount;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public String getEndSellingTime() {
        return endSellingTime;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public String getGoodsDetailUrl() {
        return goodsDetailUrl;
    }

    public String getGoodsFreight() {
        return goodsFreight;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public List<CommodityGoodEntity> getGoodsItemDto() {
        return goodsItemDto;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsPromotionName() {
        return goodsPromotionName;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public String getIsReturnSevendays() {
        return isReturnSevendays;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public String getLimitWay() {
        return limitWay;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getOrginPlace() {
        return orginPlace;
    }

    public String getOrtherPrice() {
        return ortherPrice;
    }

    public String getPackageBill() {
        return packageBill;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getShowImgUrl1() {
        return showImgUrl1;
    }

    public String getShowImgUrl2() {
        return showImgUrl2;
    }

    public String getShowImgUrl2Arr() {
        return showImgUrl2Arr;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public String getStartSellingTime() {
        return startSellingTime;
    }

    public String getStorage() {
        return storage;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getWeight() {
        return weight;
    }
}
