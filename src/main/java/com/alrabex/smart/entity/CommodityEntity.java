/*
 * Describes one product as it appears in lists, with the same data fields as CommodityDetailEntity
 * plus the response status inherited from QueryResult. It differs in three ways: showImgUrl2Arr is
 * a single String rather than a List, the constructor takes the rescode and resmsg pair for the
 * superclass, and callers can set a public isCheckGoods flag directly. Every scalar is a String
 * exposed only through getters, so whoever reads prices, counts and flags must parse them.
 */
package com.alrabex.smart.entity;

import com.alrabex.smart.api.interner.QueryResult;

import java.io.Serializable;
import java.util.List;

public class CommodityEntity extends QueryResult implements Serializable{

    private static final long serialVersionUID = 3853112981863464496L;
    private String goodsId;

    private String searchFlag;

    private String goodsName;

    private String categoryId;

    private String goodsPromotionName;

    private String storeId;

    private String brandId;

    private String merchantId;

    private String orginPlace;

    /**
     * goodsPrice, oldPrice and ortherPrice are all text; ordering products by price with String
     * comparison puts "100" before "99", so parse them to numbers first.
     */
    private String goodsPrice;

    private String saleType;

    private String boxCount;

    private String goodsNumber;

    private String goodsUnit;;

    private String goodsDetail;

    private String goodsDetailUrl;

    private String oldPrice;

    private String limitWay;

    /**
     * Integer.parseInt on limitNum throws NumberFormatException when it is null or empty, so check
     * it before using it as a number.
     */
    private String limitNum;

    private String goodsFreight;

    private String allowChangePriceFlg;

    private String packageBill;

    private String isReturnSevendays;

    private String startSellingTime;

    private String endSellingTime;

    private String autoSellingFlg;

    private String goodsStatus;

    private String delFlag;

    private String approvedState;

    private String approvedFailInfo;

    private String approvedTime;

    private String createPer;

    private String createTime;

    private String updatePer;

    private String updateTime;

    /**
     * storage, soldCount and collectionCount are counts held as text; read them through a parse
     * that tolerates null, because the getters return null for any field that was never filled.
     */
    private String storage;

    private String isCollection;
    private String weight;
    private String dcCode;
    private String dcName;
    private String searchTag;
    private String collectionCount;

    private String showImgUrl1;

    private String showImgUrl2;

    private String storeName;

    private String brandName;

    private String categoryName;

    private String ortherPrice;

    private String merchantName;

    private String soldCount;

    /**
     * Each CommodityGoodEntity here carries its own salePrice and storage, and nothing in this
     * class keeps those in step with goodsPrice and storage on this object.
     */
    private List<CommodityGoodEntity> goodsItemDto;
    /**
     * Declared as a single String here, whereas CommodityDetailEntity declares the same name as
     * List<String>, so code moving data between the two types cannot assign one to the other
     * directly.
     */
    private String showImgUrl2Arr;
    
    public CommodityEntity(String rescode, String resmsg) {
		super(rescode, resmsg);
	}

	/**
	 * Public and written without a setter, defaulting to false; it is independent of the fields
	 * above and, being non-transient, goes with the object when it is serialized.
	 */
	public boolean isCheckGoods;

    public String getAllowChangePriceFlg() {
        return allowChangePriceFlg;
    }

    public String getApprovedFailInfo() {
        return approvedFailInfo;
    }

    public String getApprovedState() {
        return approvedState;
    }

    public String getApprovedTime() {
        return approvedTime;
    }

    public String getAutoSellingFlg() {
        return autoSellingFlg;
    }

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

    public String getCreatePer() {
        return createPer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDcCode() {
        return dcCode;
    }

    public String getDcName() {
        return dcName;
    }

    public String getDelFlag() {
        return delFlag;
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

    /**
     * Returns the stored list itself, not a copy, so edits made through it are visible to every
     * holder of this entity.
     */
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

    public String getSearchFlag() {
        return searchFlag;
    }

    public String getSearchTag() {
        return searchTag;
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

    public String getUpdatePer() {
        return updatePer;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWeight() {
        return weight;
    }
}
