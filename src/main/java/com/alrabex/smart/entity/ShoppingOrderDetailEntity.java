/*
 * Read-only holder for one order line: the purchased goods item, its shop and merchant, delivery
 * tracking and the order status. Every field is a string except the nested goods item detail. The
 * class has no setters and no constructor, so each field stays null unless it is assigned from
 * outside the class. Callers read the values through the getters and must parse any numeric
 * strings themselves.
 */
package com.alrabex.smart.entity;

import java.io.Serializable;

/**
 * 订单详情
 *
 */
public class ShoppingOrderDetailEntity implements Serializable {
	/**
	 * Fixed so that serialized instances stay compatible while the field set is unchanged.
	 */
	private static final long serialVersionUID = 1724696605019867200L;

	private String createTime;
	private String expressCompanyCode; //快递公司 Code
	private String expressCompanyName; //快递公司 name
	private String expressOrderId; //快递单号
	private String goodsId; //商品ID
	/**
	 * Kept beside goodsItemPrice and goodsItemNum as separate text, so nothing here checks that
	 * the total matches price times quantity.
	 */
	private String goodsItemAmount; //商品总价格
	/**
	 * This is the only non-string field; it holds a nested GoodsItemEntity and can be null like
	 * the others.
	 */
	private GoodsItemEntity goodsItemDto; //商品详情
	private String goodsItemId; //商品详情ID
	private String goodsItemName; //商品名称
	private String goodsItemNum; //商品数量
	private String goodsItemPrice; //商品单价
	private String id;
	private String merchantId;
	private String merchantName; //商户名
	private String mobile; //联系电话
	private String shoppingOrderId; //订单ID
	/**
	 * Held as text, so compare it with string values such as "1" and not with integers.
	 */
	private String status; //订单状态-0:下单未支付-1:已支付未发货2:已发货-3:完成
	private String storeId;
	private String storeName;
	/**
	 * This is a separate string from goodsItemAmount, and no code in this class links the two
	 * values.
	 */
	private String tranAmount;  //交易金额
	private String updateTime;
	private String userId;

	public String getCreateTime() {
		return createTime;
	}

	public String getExpressCompanyCode() {
		return expressCompanyCode;
	}

	public String getExpressCompanyName() {
		return expressCompanyName;
	}

	public String getExpressOrderId() {
		return expressOrderId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsItemAmount() {
		return goodsItemAmount;
	}

	public GoodsItemEntity getGoodsItemDto() {
		return goodsItemDto;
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

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getShoppingOrderId() {
		return shoppingOrderId;
	}

	public String getStatus() {
		return status;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getTranAmount() {
		return tranAmount;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUserId() {
		return userId;
	}


}
